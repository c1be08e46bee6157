/*
 * Shows a searchable list of KindTypeTab entries in a full-width dialog and reports the tapped
 * entry through a TypeSelectCallback. The constructor only stores the full list and the callback;
 * views, adapter and listeners are built in onCreate. TypeSearchWatcher switches the adapter
 * between allTypes and lists from filterTypes. TypeItemClickListener reads the adapter to report a
 * choice, and TypeDialogDismissListener releases the adapter and the filtered list.
 */
package com.meltelin.douhui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.meltelin.douhui.R;
import com.meltelin.kuaike.adapter.WorkKindCommAdapter;
import com.meltelin.kuaike.bean.KindTypeTab;

import java.util.ArrayList;
import java.util.List;

public class TypeSelectDialog extends Dialog {
    public TypeSelectDialog(Context context, List<KindTypeTab> typeTabs,
            TypeSelectCallback callback) {
        super(context, R.style.AnimDialogStyle);
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.allTypes = typeTabs;
        this.callback = callback;
    }

    /**
     * Case-insensitive substring match that keeps the order of allTypes; for example, keyword "ab"
     * matches "Cab" and "ABC". The result list is created only on the first hit, so the method
     * returns null when allTypes is null or nothing matches.
     */
    final List<KindTypeTab> filterTypes(String keyword) {
        List<KindTypeTab> typeTabs = null;
        if (this.allTypes != null) {
            for (KindTypeTab kindTypeTab : this.allTypes) {
                if (kindTypeTab.getTypeName().toLowerCase().contains(keyword.toLowerCase())){
                    if (typeTabs == null){
                        typeTabs = new ArrayList<KindTypeTab>();
                    }
                    typeTabs.add(kindTypeTab);
                }
            }
        }
        return typeTabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = this.getWindow();
        // Zero decor padding together with MATCH_PARENT width lets the content reach the window's
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);

        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        setContentView(R.layout.pop_kind_type);
        // Views are looked up after setContentView, since findViewById searches the layout set
        // there.
        this.searchInput = (EditText) findViewById(R.id.typeselect_search_input);
        this.searchInput.clearFocus();
        this.clearButton = (ImageView)findViewById(R.id.typeselect_search_clear);

        this.listView = (ListView) findViewById(R.id.typeselect_list);
        // The adapter starts with the full list, and the search watcher replaces its data later.
        this.adapter = new WorkKindCommAdapter<KindTypeTab>(inflater);
        this.adapter.setData(this.allTypes);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(new TypeItemClickListener(this));
        this.searchInput.addTextChangedListener(new TypeSearchWatcher(this));

        setOnDismissListener(new TypeDialogDismissListener(this));
    }

    /**
     * Fields without private are read and written directly by the listener classes in this
     * package.
     */
    TypeSelectCallback callback = null;
    EditText searchInput = null;
    private ImageView clearButton = null;
    private ListView listView = null;
    WorkKindCommAdapter<KindTypeTab> adapter = null;
    private LayoutInflater inflater = null;
    List<KindTypeTab> allTypes = null;
    List<KindTypeTab> filteredTypes = null;
}
