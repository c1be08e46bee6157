/*
 * Filters the type list as the search text changes. Empty input restores the full list; other
 * input shows the types whose names contain the trimmed keyword.
 */
package com.meltelin.douhui.dialog;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

class TypeSearchWatcher implements TextWatcher {
    final TypeSelectDialog dialog;

    TypeSearchWatcher(TypeSelectDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = this.dialog.searchInput.getText().toString()
                .trim();
        // The emptiness test uses the untrimmed text. Input of only spaces therefore filters by an
        // empty keyword, which every name contains.
        if (TextUtils.isEmpty(s)) {
            if (this.dialog.filteredTypes != null) {
                this.dialog.filteredTypes.clear();
            }
            this.dialog.adapter
                    .setData(this.dialog.allTypes);
            this.dialog.adapter.notifyDataSetChanged();
        } else {
            // filterTypes returns null rather than an empty list when nothing matches, and that
            // null is handed to the adapter.
            this.dialog.filteredTypes = this.dialog
                    .filterTypes(keyword);
            this.dialog.adapter
                    .setData(this.dialog.filteredTypes);
            this.dialog.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
    }
}
