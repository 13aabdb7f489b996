/*
 * Shows a static page about the beacon broadcast message, reached from the form's info button.
 * Done pops back to the previous child screen.
 */
package com.teldatia.relationships.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.teldatia.R;
import com.teldatia.databinding.FragmentBeaconInfoBinding;
import com.teldatia.util.dialog.RRDialogChildFragment;

public class BeaconInfoFragment extends RRDialogChildFragment<AddRelationshipDialogType> {

  @SuppressWarnings("all")
  @Nullable
  private FragmentBeaconInfoBinding binding;

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    binding =  FragmentBeaconInfoBinding.inflate(inflater, container, false);

    return binding.getRoot();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    binding.toolbarLayout.toolbar.setTitle(R.string.beacon_broadcast_message);

    binding.doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Popping rather than switching returns to the form as it was left.
        getListener().popFragment();
      }
    });
  }

  @Override
  public AddRelationshipDialogType getDialogType() {
    return AddRelationshipDialogType.BEACON_INFO;
  }
}
