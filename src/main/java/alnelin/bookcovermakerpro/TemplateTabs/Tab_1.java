/*
 * Reads its category index from the key_1 argument, lists that row of Constants.TEMPLATES in a
 * three-column grid, and passes each tap up to the hosting activity. The fragment keeps no state
 * of its own; the category is held in a final local so the click callback can use it.
 */
package alnelin.bookcovermakerpro.TemplateTabs;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import alnelin.bookcovermakerpro.Adapters.CatAdapter;
import alnelin.bookcovermakerpro.Adapters.RecyclerItemClickListener;
import alnelin.bookcovermakerpro.AppInterface.OnDataPassListener;
import alnelin.bookcovermakerpro.R;
import alnelin.bookcovermakerpro.Utility.Constants;

/**
 * One template category as a grid; a tap hands the category and the template's position to the
 * activity.
 */
public class Tab_1 extends Fragment {

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_1, container, false);
        // The arguments must carry key_1, and its value indexes Constants.TEMPLATES, so it must
        // lie between 0 and TEMPLATES.length - 1 (0, 1 or 2 for the three tabs).
        final int category = getArguments().getInt("key_1");

        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.templatesRV);
        // With three columns, a category of two templates fills one row.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new CatAdapter(Constants.TEMPLATES[category], getContext()));
        // The listener reports adapter positions, so category 1 with position 1 means
        // templates/mystery_2.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(getContext(), recyclerView, new RecyclerItemClickListener.OnItemClickListener() {
            // The cast throws ClassCastException unless the host activity implements
            // OnDataPassListener.
            @Override
            public void onItemClick(View view, int position) {
                ((OnDataPassListener) getActivity()).onDataPass(category, position);
            }

            // Long presses do nothing here.
            @Override
            public void onLongItemClick(View view, int position) {

            }
        }));
        return view;
    }
}
