package com.briderel.saraorg.utils;

import androidx.fragment.app.x_2;

/**
 * The screens' common base: an activity that can host fragments.
 */
public class BaseActivity extends x_2 {
}
