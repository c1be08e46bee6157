/*
 * Updates the search screen after each change to the input text; only afterTextChanged does any
 * work. Empty text hides the tip bar and clear button and resets the results. Non-empty text hides
 * the tag layout, shows the clear button and, for search types 1 and 3, a highlighted tip. Contact
 * search (type 2) also filters contacts on every change.
 */
package com.meltelin.douhui;

import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索文本变化监听器
 */
class SearchTextWatcher implements TextWatcher {

    final CommonSearchActivity activity;

    SearchTextWatcher(CommonSearchActivity host) {
        activity = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int
            after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (TextUtils.isEmpty(s)) {
            activity.searchBar.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.GONE);
            // For type 3, empty text drops the courseware list and shows the tag layout again;
            // other types only clear gridAdapter's data.
            if (activity.searchType == 3) {
                if (activity.coursewares != null) {
                    activity.coursewares.clear();
                    // Nulling coursewares after clearing it means refreshResults finds no list at
                    // all, not an empty one.
                    activity.coursewares = null;
                }
                activity.refreshResults();
                activity.tagLayout.setVisibility(View.VISIBLE);
            } else {
                if (activity.gridAdapter != null) {
                    activity.gridAdapter.setCoursewares(null);
                    activity.gridAdapter.notifyDataSetChanged();
                }
            }
        } else {
            activity.tagLayout.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.VISIBLE);
            if (activity.searchType == 1
                    || activity.searchType == 3) {
                activity.searchBar.setVisibility(View.VISIBLE);
                // The tip is searchHint followed by the typed text, and the span covers only the
                // typed part; e.g. a hint of length 3 and text "ab" give a span from 3 to 5.
                SpannableStringBuilder tips = new SpannableStringBuilder(activity.searchHint + s.toString());
                tips.setSpan(activity.highlightSpan, activity.searchHint.length(), tips.length(), Spanned
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
                activity.tipText.setText(tips);
            } else {
                activity.searchBar.setVisibility(View.GONE);
            }
        }

        // This runs for empty text as well, so clearing the box shows whatever filterContacts("")
        // returns.
        if (activity.searchType == 2) {
            activity.showContacts(s.toString(), activity.filterContacts(s.toString()));
        }
    }
}
