// Stand-in for the sahooz country picker's PickActivity: lists the countries passed in the "countries" extra
// (a list, or a serializable holding one), filters them by the typed text, and returns the tapped one as
// JSON in the "country" extra with RESULT_OK.
package com.sahooz.library;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class PickActivity extends Activity {
    private final List<Country> all = new ArrayList<>();
    private final List<Country> shown = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // In this stub the countries come only from the "countries" extra, whereas the library's
        // picker shows the list it loads itself. With no extra, or with a serializable that has no
        // List field, the list stays empty.
        all.addAll(countriesOf(getIntent().getSerializableExtra("countries")));

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText search = new EditText(this);
        search.setId(android.R.id.edit);
        search.setSingleLine();
        ListView list = new ListView(this);
        list.setId(android.R.id.list);
        layout.addView(search, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        layout.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(layout);

        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(adapter);
        filter("");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent data = new Intent();
                data.putExtra("country", shown.get(position).toJson());
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void filter(String text) {
        String key = text.trim().toLowerCase();
        shown.clear();
        adapter.clear();
        for (Country c : all) {
            String label = c.name + " +" + c.code;
            if (key.isEmpty() || label.toLowerCase().contains(key)) {
                shown.add(c);
                adapter.add(label);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private static List<Country> countriesOf(Serializable extra) {
        List<Country> result = new ArrayList<>();
        Object list = extra;
        if (extra != null && !(extra instanceof List)) {
            list = null;
            for (Field f : extra.getClass().getDeclaredFields()) {
                if (List.class.isAssignableFrom(f.getType())) {
                    try {
                        f.setAccessible(true);
                        list = f.get(extra);
                    } catch (IllegalAccessException e) {
                        // not readable: no countries
                    }
                    break;
                }
            }
        }
        if (list instanceof List) {
            for (Object o : (List<?>) list) {
                if (o instanceof Country) {
                    result.add((Country) o);
                }
            }
        }
        return result;
    }
}
