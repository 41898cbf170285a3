package com.prilevan.switcher.ui;

import androidx.fragment.app.o_2;

/**
 * Adds nothing to its parent class; it only provides a distinct type.
 */
public class EmptyTestActivity extends o_2 {
}
