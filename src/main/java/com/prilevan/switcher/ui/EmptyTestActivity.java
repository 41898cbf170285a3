/*
 * An empty FragmentActivity subclass that adds no behaviour of its own.
 */
package com.prilevan.switcher.ui;

import androidx.fragment.app.FragmentActivity;

public class EmptyTestActivity extends FragmentActivity {
}
