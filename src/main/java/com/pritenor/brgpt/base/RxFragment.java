package com.pritenor.brgpt.base;

import androidx.fragment.app.Fragment;

/**
 * Base of BaseFragment.
 */
public abstract class RxFragment extends Fragment {
}
