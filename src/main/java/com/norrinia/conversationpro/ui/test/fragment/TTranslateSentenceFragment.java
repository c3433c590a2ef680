/*
 * A fragment that adds no members of its own to BaseFragment.
 */
package com.norrinia.conversationpro.ui.test.fragment;

import app.ui.base.BaseFragment;

public class TTranslateSentenceFragment extends BaseFragment {
}
