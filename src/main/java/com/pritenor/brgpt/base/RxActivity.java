package com.pritenor.brgpt.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of BaseActivity.
 */
public abstract class RxActivity extends FragmentActivity {
}
