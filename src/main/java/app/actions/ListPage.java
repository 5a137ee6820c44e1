package app.actions;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import app.ui.BaseFragment;
import kotlin.jvm.functions.Function2;

/**
 * A page of entries in a plain list; a click hands the activity and the entry to onItemClick.
 * Whoever opens the page sets its entries; it shows none until then.
 */
public final class ListPage extends BaseFragment {
    public final List<Object> items = new ArrayList<>();
    public Function2 onItemClick;

    @Override
    public final String getLogTag() {
        return "list_page";
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {
        final Activity activity = getActivity();
        ListView list = new ListView(activity);
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, this.items));
        list.setOnItemClickListener((parent, view, position, id) -> {
            Function2 action = this.onItemClick;
            if (action != null) {
                action.invoke(activity, this.items.get(position));
            }
        });
        return list;
    }
}
