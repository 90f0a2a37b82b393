/*
 * Exposes one static integer constant to callers; instances carry no state or behavior.
 */
package com.scwang.smart.refresh.layout.kernel;

public final class R$id {

    public static final int idResource = 2131231366;

    public R$id() {
    }
}
