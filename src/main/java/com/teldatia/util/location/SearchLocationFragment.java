/*
 * A full-screen dialog with a search field and a result list. Submitting a query calls search,
 * which runs the geocoder off the main thread, then showResults replaces the shared mResults list
 * on the main thread and refreshes the adapter. Each row shows a place's first address line;
 * tapping it calls the host activity's searchLocationSelected and dismisses. Editing the text
 * alone never searches; only submit does.
 */
package com.teldatia.util.location;

import android.location.Address;
import android.location.Geocoder;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.teldatia.R;
import com.teldatia.databinding.FragmentSearchLocationBinding;
import com.teldatia.util.OnSingleClickListener;
import com.teldatia.util.TextViewHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds places by name with the device's geocoder. Tapping one hands it to the host activity's
 * searchLocationSelected and closes the dialog; Done closes it without a choice.
 */
public class SearchLocationFragment extends DialogFragment {
    /**
     * The most places the geocoder is asked to return per query.
     */
    private static final int MAX_RESULTS = 5;

    /**
     * The host activity, told the place the user picked.
     */
    public interface OnSearchLocationSelectedListener {
        void searchLocationSelected(SearchLocation searchLocation);
    }

    private FragmentSearchLocationBinding binding;
    private Geocoder mGeocoder;
    /**
     * Read by the adapter and replaced by showResults; it is changed only inside a posted
     * runnable, so always on the main thread.
     */
    private final ArrayList<SearchLocation> mResults = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No title bar, using the app's full-screen dialog style.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
        mGeocoder = new Geocoder(getContext());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentSearchLocationBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(new RecyclerView.Adapter<TextViewHolder>() {
            @NonNull
            @Override
            public TextViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // The platform row layout's root is a TextView, which TextViewHolder casts its
                // item view to.
                return new TextViewHolder(LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_1, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull TextViewHolder holder, int position) {
                final SearchLocation searchLocation = mResults.get(position);
                holder.bind(searchLocation.title);
                // A fresh listener per bind captures this row's place; the one-second guard keeps
                // a double tap from reporting the pick twice.
                holder.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        ((OnSearchLocationSelectedListener) getActivity()).searchLocationSelected(searchLocation);
                        dismiss();
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mResults.size();
            }
        });
        // Expands the search field at once instead of showing only an icon.
        binding.searchView.setIconified(false);
        binding.searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                search(query);
                // True marks the submit as handled so SearchView takes no default action.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // False leaves typing to SearchView's default handling; no lookup runs until
                // submit.
                return false;
            }
        });
        binding.doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The lookup may take a while, so it runs off the main thread (on API 33 and up the geocoder
     * does that itself); the places found replace the list on the main thread.
     */
    private void search(final String query) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // The API 33 listener form delivers results to showResults asynchronously.
            mGeocoder.getFromLocationName(query, MAX_RESULTS, this::showResults);
            return;
        }
        new Thread(() -> {
            List<Address> addresses;
            try {
                addresses = mGeocoder.getFromLocationName(query, MAX_RESULTS);
                // A null list is treated as no places found.
                if (addresses == null) {
                    addresses = new ArrayList<>();
                }
            } catch (IOException e) {
                // A lookup failure shows an empty list, which also clears results from the
                // previous query.
                addresses = new ArrayList<>();
            }
            showResults(addresses);
        }).start();
    }

    private void showResults(final List<Address> addresses) {
        // Posting to the view moves the update to the main thread, since results arrive from a
        // background thread.
        binding.recyclerView.post(() -> {
            mResults.clear();
            for (Address address : addresses) {
                // Only the first address line becomes the title; details stays null.
                SearchLocation searchLocation = new SearchLocation(new LatLng(address.getLatitude(), address.getLongitude()));
                searchLocation.title = address.getAddressLine(0);
                mResults.add(searchLocation);
            }
            // The whole list is replaced, so every row is rebound.
            binding.recyclerView.getAdapter().notifyDataSetChanged();
        });
    }
}
