package com.lzf.easyfloat.interfaces;

import android.view.View;

/**
 * Stand-in for EasyFloat's hook that sets up the float's view once it is made.
 */
public interface OnInvokeView {
    void invoke(View view);
}
