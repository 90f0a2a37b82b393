/*
 * Exposes one static integer constant; the public no-argument constructor does nothing.
 */
package com.scwang.smart.refresh.layout.kernel;

public final class R$string {
    public static final int stringResource = 2131624302;

    public R$string() {
    }
}
