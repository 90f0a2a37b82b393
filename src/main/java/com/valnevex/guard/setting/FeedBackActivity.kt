/*
 * Runs a two-step feedback screen. The user first picks a feedback type, which swaps the type list
 * for a form with a text box and up to three attached images. selectedPics is the shared state:
 * picking appends to it, delete buttons remove from it, and each change is followed by
 * updateImagePreviews, which redraws the slots from the list. The text watcher recolors the
 * counter and submit label while the user types, and submitFeedback repeats the length checks
 * itself before showing a toast. Back returns from the form to the type list, and only a second
 * back leaves the screen.
 */
package com.valnevex.guard.setting

import common.base.ui.activity.BaseActivity
import common.base.util.res.ColorUtils

import widget.toast.util.ToastUtils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView

import com.valnevex.guard.R
import com.valnevex.guard.app.HighApp

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FeedBackActivity : BaseActivity(), View.OnClickListener {
    /**
     * Holds the attached image addresses in slot order, so index i is drawn in slot i+1. The add
     * button hides once three are held.
     */
    private val selectedPics = ArrayList<Uri>()
    /**
     * openImagePicker clears this flag and sets it again one second later. Repeated taps on the
     * add button within that second launch no second picker.
     */
    private var pickEnabled = true

    /**
     * Matched in onActivityResult to tell the image picker's result apart from other results.
     */
    private val pickRequestCode = 100
    fun setupListeners() {
        findViewById<LinearLayout>(R.id.item_function).setOnClickListener(this) // 功能反馈
        findViewById<LinearLayout>(R.id.item_advice).setOnClickListener(this) // 意见反馈
        findViewById<LinearLayout>(R.id.item_other).setOnClickListener(this) // 其他
        findViewById<ConstraintLayout>(R.id.view_big_img).setOnClickListener(this) // 大图
        findViewById<LinearLayout>(R.id.btn_back).setOnClickListener(this)// 返回
        findViewById<ImageView>(R.id.img_content_1).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_delete_pic_1).setOnClickListener(this)
        // Each thumbnail and its delete button share a tag equal to the list index of the image
        // they show, from 0 to 2. onClick reads this tag to choose which entry to enlarge or
        // remove.
        findViewById<ImageView>(R.id.img_content_1).tag = 0
        findViewById<ImageView>(R.id.btn_delete_pic_1).tag = 0
        findViewById<ImageView>(R.id.img_content_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_delete_pic_2).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_content_2).tag = 1
        findViewById<ImageView>(R.id.btn_delete_pic_2).tag = 1
        findViewById<ImageView>(R.id.img_content_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.btn_delete_pic_3).setOnClickListener(this)
        findViewById<ImageView>(R.id.img_content_3).tag = 2
        findViewById<ImageView>(R.id.btn_delete_pic_3).tag = 2
        findViewById<TextView>(R.id.btn_submit).setOnClickListener(this) // 提交按钮
        // 添加图片
        findViewById<ImageView>(R.id.btn_select_pic).setOnClickListener(this)
        // 监听文本改变
        findViewById<EditText>(R.id.et_content).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
            // Counts the trimmed text, so leading and trailing spaces are not counted: "  hello  "
            // shows 5/200. Over 200 characters the count turns red and the submit label grey.
            // Under 10, both are grey. From 10 to 200, the count stays grey and the submit label
            // is white. The colors only signal state, because the submit button stays clickable
            // and submitFeedback checks the length again.
            override fun afterTextChanged(editable: Editable?) {
                val content = editable.toString().trim()
                findViewById<TextView>(R.id.tv_word_count)
                    .text = content.length.toString() + "/200"
                var countTextColor = com.android.sys.calf.R.color.color_999999
                var submitTextColor = com.android.sys.calf.R.color.white
                if (content.length > 200) {
                    submitTextColor = com.android.sys.calf.R.color.color_999999
                    countTextColor = com.android.sys.calf.R.color.color_cf4a2f
                } else if (content.length < 10) {
                    submitTextColor = com.android.sys.calf.R.color.color_999999
                    countTextColor = com.android.sys.calf.R.color.color_999999
                }
                // 修改颜色
                findViewById<TextView>(R.id.btn_submit)
                    .setTextColor(ColorUtils.getColor(this@FeedBackActivity, submitTextColor))
                findViewById<TextView>(R.id.tv_word_count)
                    .setTextColor(ColorUtils.getColor(this@FeedBackActivity, countTextColor))
            }
        })

    }

    fun openImagePicker() {
        if (!pickEnabled) {
            return
        }
        pickEnabled = false
        // Runs on the main thread, the same thread as the click handler that reads the flag. The
        // flag comes back after one second whether or not the picker has closed.
        GlobalScope.launch(context = Dispatchers.Main) {
            delay(1000)
            pickEnabled = true
        }
        val intent = Intent(Intent.ACTION_GET_CONTENT).apply {
            type = "image/*"
        }
        startActivityForResult(intent, pickRequestCode)
    }

    /**
     * Rebuilds every slot from selectedPics instead of touching only the changed one, so after a
     * removal the remaining images shift left and match their tags again. With two images, slots 1
     * and 2 show them, slot 3 is hidden and the add button stays visible. With three, the add
     * button is hidden. A size above three matches no branch and leaves the views as they were.
     */
    fun updateImagePreviews() {
        val imageContainerViews = arrayOf(R.id.layout_pic_1, R.id.layout_pic_2, R.id.layout_pic_3)
        val imageViews = arrayOf(R.id.img_content_1, R.id.img_content_2, R.id.img_content_3)
        val addIconView = R.id.btn_select_pic

        when (selectedPics.size) {
            0 -> {
                findViewById<ConstraintLayout>(imageContainerViews[0]).visibility = View.GONE
                findViewById<ConstraintLayout>(imageContainerViews[1]).visibility = View.GONE
                findViewById<ConstraintLayout>(imageContainerViews[2]).visibility = View.GONE
                findViewById<ImageView>(addIconView).visibility = View.VISIBLE
            }

            1 -> {
                findViewById<ConstraintLayout>(imageContainerViews[0]).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(imageContainerViews[1]).visibility = View.GONE
                findViewById<ConstraintLayout>(imageContainerViews[2]).visibility = View.GONE
                findViewById<ImageView>(addIconView).visibility = View.VISIBLE

                findViewById<ImageView>(imageViews[0])
                    .setImageURI(selectedPics[0])
            }

            2 -> {
                findViewById<ConstraintLayout>(imageContainerViews[0]).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(imageContainerViews[1]).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(imageContainerViews[2]).visibility = View.GONE
                findViewById<ImageView>(addIconView).visibility = View.VISIBLE

                findViewById<ImageView>(imageViews[0])
                    .setImageURI(selectedPics[0])
                findViewById<ImageView>(imageViews[1])
                    .setImageURI(selectedPics[1])
            }

            3 -> {
                findViewById<ConstraintLayout>(imageContainerViews[0]).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(imageContainerViews[1]).visibility = View.VISIBLE
                findViewById<ConstraintLayout>(imageContainerViews[2]).visibility = View.VISIBLE
                findViewById<ImageView>(addIconView).visibility = View.GONE

                findViewById<ImageView>(imageViews[0])
                    .setImageURI(selectedPics[0])
                findViewById<ImageView>(imageViews[1])
                    .setImageURI(selectedPics[1])
                findViewById<ImageView>(imageViews[2])
                    .setImageURI(selectedPics[2])
            }

        }
    }

    /**
     * The overlay stays over the form until it is tapped itself or showFeedbackType runs, and
     * either one hides it.
     */
    fun showBigImage(uri: Uri) {
        findViewById<ConstraintLayout>(R.id.view_big_img).visibility = View.VISIBLE
        findViewById<ImageView>(R.id.img_big).setImageURI(uri)
    }

    /**
     * A true isFillContent shows the form and hides the type list, and false does the reverse.
     * Either way the enlarged-image overlay is closed. onBackPressed uses the type list's
     * visibility to tell which step is showing, so the two views must always be swapped together.
     */
    fun showFeedbackType(titleTips: String, isFillContent: Boolean) {
        // 显示对应的标题
        findViewById<TextView>(R.id.tv_title).text = titleTips
        if (isFillContent) {
            findViewById<LinearLayout>(R.id.view_feedback_type).visibility = View.GONE
            findViewById<NestedScrollView>(R.id.view_feedback_content).visibility = View.VISIBLE
        } else {
            findViewById<LinearLayout>(R.id.view_feedback_type).visibility = View.VISIBLE
            findViewById<NestedScrollView>(R.id.view_feedback_content).visibility = View.GONE
        }
        findViewById<ConstraintLayout>(R.id.view_big_img).visibility = View.GONE
    }


    fun submitFeedback() {
        val contentStr = findViewById<EditText>(R.id.et_content).text.toString()
        val content = contentStr.trim()
        // The exact trimmed text "tiantian" opens LogActivity instead of submitting, and this
        // check runs before any length check.
        if (content == "tiantian") {
            startActivity(Intent(this, LogActivity::class.java))
            return
        }
        val length = content.length
        // Checked before the length rules, so an empty box gets its own message rather than the
        // too-short one.
        if (content.isEmpty()) {
            ToastUtils.makeText(
                HighApp.currentContext(),
                getString(com.android.sys.calf.R.string.empty_feedback_hint)
            )
                .show()
            return
        }
        // >200 || <10
        if (length > 200) {
            ToastUtils.makeText(
                HighApp.currentContext(),
                getString(com.android.sys.calf.R.string.input_content_too_long)
            ).show()
            return
        }
        if (length < 10) {
            ToastUtils.makeText(
                HighApp.currentContext(),
                getString(com.android.sys.calf.R.string.input_content_too_short)
            ).show()
            return
        }
        // Text of 10 to 200 characters only shows the success toast here. The text and the
        // selected images are left in place.
        ToastUtils.makeText(
            HighApp.currentContext(),
            getString(com.android.sys.calf.R.string.feedback_success_hint)
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(com.android.sys.calf.R.layout.activity_feed_back)
        setupListeners()
    }

    /**
     * Only a successful pick that carries a content address is kept. A cancelled pick, or one
     * without data, changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            data?.data?.let {
                selectedPics.add(it)
                updateImagePreviews()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.android.sys.calf.R.id.item_function ->
                showFeedbackType(getString(com.android.sys.calf.R.string.function_feedback), true)
            com.android.sys.calf.R.id.item_advice ->
                showFeedbackType(getString(com.android.sys.calf.R.string.advice_feedback), true)
            com.android.sys.calf.R.id.item_other ->
                showFeedbackType(getString(com.android.sys.calf.R.string.other), true)
            com.android.sys.calf.R.id.btn_back -> onBackPressed()
            com.android.sys.calf.R.id.btn_submit -> submitFeedback()
            com.android.sys.calf.R.id.btn_select_pic -> openImagePicker()
            com.android.sys.calf.R.id.img_content_1,
            com.android.sys.calf.R.id.img_content_2,
            com.android.sys.calf.R.id.img_content_3 ->
                showBigImage(selectedPics[v!!.tag.toString().toInt()])

            com.android.sys.calf.R.id.btn_delete_pic_1,
            com.android.sys.calf.R.id.btn_delete_pic_2,
            com.android.sys.calf.R.id.btn_delete_pic_3 -> {
                // Removing an entry shifts later images down one index, so [A, B, C] with tag 1
                // deleted becomes [A, C]. The redraw that follows puts C in slot 2, so its tag
                // matches its index again.
                selectedPics.removeAt(v!!.tag.toString().toInt());updateImagePreviews()
            }

            com.android.sys.calf.R.id.view_big_img -> findViewById<ConstraintLayout>(R.id.view_big_img).visibility =
                View.GONE
        }
    }

    /**
     * From the form, back returns to the type list under the opinion_feedback title instead of
     * closing. From the type list, it closes the screen.
     */
    override fun onBackPressed() {
        if (findViewById<LinearLayout>(R.id.view_feedback_type).visibility == View.GONE) {
            showFeedbackType(getString(com.android.sys.calf.R.string.opinion_feedback), false)
            return
        }
        super.onBackPressed()
    }
}
