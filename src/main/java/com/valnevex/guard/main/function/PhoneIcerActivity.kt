package com.valnevex.guard.main.function

import common.base.ui.activity.BaseActivity

/**
 * A target of the result page's guide card. Its function is not part of this app yet.
 */
class PhoneIcerActivity : BaseActivity()
