/*
 * Runs the form, inside a parent dialog, for adding or editing a person or pet relationship: a
 * name, a relationship type, a positive-influence answer, a beacon-alert choice and a mobile
 * number, which can be typed or picked from contacts. The relationship is read from the child
 * arguments in onCreate and copied into the views by updateValues in onViewCreated.
 * updateRelationship copies the views back on every pause and when Done is pressed.
 * updateVisibility shows either the type list or the form, depending on whether a type has been
 * chosen and whether it is a pet. Picking a type with subtypes hands off to
 * ChooseRelationshipTypeFragment, and the chosen type returns under RELATIONSHIP_TYPE_ARG; save
 * and delete go to the parent through getListener().onResult.
 */
package com.teldatia.relationships.add;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.teldatia.R;
import com.teldatia.databinding.FragmentAddPersonOrAnimalBinding;
import com.teldatia.jsonmapped.relationships.Relationship;
import com.teldatia.util.ContextUtil;
import com.teldatia.util.dialog.RRDialogChildFragment;

public class AddPersonOrAnimalFragment extends RRDialogChildFragment<AddRelationshipDialogType> {

  /**
   * Key under which ChooseRelationshipTypeFragment passes the chosen type string back when it pops
   * to this fragment.
   */
  static final String RELATIONSHIP_TYPE_ARG = "relationship_type";

  /**
   * Request code for the contact picker; onActivityResult ignores any result carrying another
   * code.
   */
  static final int REQUEST_SELECT_PHONE_NUMBER = 1;

  @SuppressWarnings("all")
  @Nullable
  private FragmentAddPersonOrAnimalBinding binding;
  /**
   * Relationship being edited or built. It is null until an edit argument is read or
   * updateRelationship creates a fresh one, and it is the object sent to the parent on Done.
   */
  private Relationship mRelationship;
  /**
   * True only when an existing relationship was passed in; it enables the options menu and sets
   * the Edit title.
   */
  private boolean mIsEdit = false;
  /**
   * In beacon-recipient mode the beacon question is hidden, isBeaconRecipient is forced true, a
   * phone number is required, and false is passed to getRelationshipTypes.
   */
  private boolean mAddBeaconRecipientMode = false;
  /**
   * Set in promote mode, which keeps the delete item out of the options menu.
   */
  private boolean mPromoteBeaconMode = false;
  private RelationshipHelper mHelper;

  /**
   * Fills the phone field with the number in the first row of the picked contact URI; a cancelled
   * pick, a missing URI or an empty cursor leaves the field unchanged.
   */
  @Override
  public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
    // Check which request it is that we're responding to
    if (requestCode != REQUEST_SELECT_PHONE_NUMBER || resultCode != Activity.RESULT_OK) {
      return;
    }

    final Uri contactUri = data.getData();
    if (contactUri == null) {
      return;
    }

    // Only the phone number column is queried, since it is the only value copied into the form.
    String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER};
    Cursor cursor = getContext().getContentResolver()
        .query(contactUri, projection, null, null, null);
    try {
      if (cursor != null && cursor.moveToFirst()) {
        int column = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER);
        String phoneNumber = cursor.getString(column);
        binding.mobilePhoneNumber.setText(phoneNumber);
      }
    } finally {
      if (cursor != null) {
        cursor.close();
      }
    }
  }

  @Override
  public void onCreate(Bundle bundle) {
    super.onCreate(bundle);

    mHelper = new RelationshipHelper(getContext());

    // The null check keeps edits held by an instance that is created again, rather than reloading
    // the original from the arguments.
    if (mRelationship == null && getChildArguments() != null &&
        getChildArguments().containsKey(AddRelationshipDialogFragment.EDIT_RELATIONSHIP_ARG)) {
      mRelationship = getChildArguments().getParcelable(AddRelationshipDialogFragment.EDIT_RELATIONSHIP_ARG);
      mIsEdit = true;
    }

    mAddBeaconRecipientMode = getChildArguments() != null &&
        getChildArguments().getBoolean("mode_add_beacon_recipient", false);

    // This flag is read from getArguments(); the parent's createChild puts it into the bundle it
    // passes to setArguments.
    mPromoteBeaconMode = Boolean.TRUE.equals(getArguments().getBoolean("mode_promote_beacon", false));
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
    // The menu only appears after setHasOptionsMenu(true), which onViewCreated calls only in edit
    // mode; promote mode then still gets no delete item.
    if (!mPromoteBeaconMode) {
      inflater.inflate(R.menu.delete_menu, menu);
    }
    super.onCreateOptionsMenu(menu, inflater);
  }

  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    binding =  FragmentAddPersonOrAnimalBinding.inflate(inflater, container, false);
    return binding.getRoot();
  }

  @Override
  public AddRelationshipDialogType getDialogType() {
    return AddRelationshipDialogType.ADD_PERSON_OR_ANIMAL;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();

    // Delete sends only a flag; the parent deletes the relationship it was opened with, so the
    // form contents are not used.
    if (id == R.id.action_delete) {
      Bundle bundle = new Bundle();
      bundle.putBoolean(AddRelationshipDialogFragment.DELETE_RELATIONSHIP_ARG, true);
      getListener().onResult(bundle);
      getListener().dismiss();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onPause() {
    super.onPause();

    // Copying the form into mRelationship on pause keeps what was typed when another child
    // fragment replaces this one, and it creates mRelationship if it was null.
    updateRelationship();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Visibility is recomputed on resume because a type chosen elsewhere, or restored values, can
    // change which sections apply.
    updateVisibility();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // Title precedence is the default, then "Add Person" in recipient mode, then Edit in edit
    // mode, because each later setTitle overrides the one before.
    binding.toolbarLayout.toolbar.setTitle(R.string.add_person_or_animal);
    if (mAddBeaconRecipientMode) {
      binding.toolbarLayout.toolbar.setTitle("Add Person");
    }
    // Applies a type chosen in the chooser. mRelationship is normally non-null here because the
    // pause that preceded the switch created it, and updateValues below then shows the new type.
    if (getChildArguments() != null
        && getChildArguments().containsKey(RELATIONSHIP_TYPE_ARG)
        && mRelationship != null) {
      mRelationship.relationship = getChildArguments().getString(RELATIONSHIP_TYPE_ARG);
    }

    // The toolbar becomes the support action bar only in edit mode, so the delete menu has
    // somewhere to appear.
    if (mIsEdit) {
      setHasOptionsMenu(true);
      ContextUtil.findAppCompatActivity(getContext())
          .setSupportActionBar(binding.toolbarLayout.toolbar);
      binding.toolbarLayout.toolbar.setTitle(R.string.edit);
    }

    // Returning false leaves the editor action's default handling in place after the keyboard is
    // hidden.
    binding.name.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        hideKeyboard();
        return false;
      }
    });

    binding.mobilePhoneNumber.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        hideKeyboard();
        return false;
      }
    });

    // Views are filled before the listeners below run, and updateVisibility on resume then uses
    // the filled-in type text.
    updateValues();

    binding.relationshipList.setLayoutManager(new LinearLayoutManager(getContext()));
    // A type without subtypes is written straight into the relationship text and the form is
    // shown. A type with subtypes opens the chooser with that type as SUPER_TYPE_ARG, so only its
    // subtypes are listed.
    binding.relationshipList.setAdapter(
        new RelationshipTypeAdapter(getContext(), mHelper.getRelationshipTypes(!mAddBeaconRecipientMode), new RelationshipTypeAdapter.RelationshipTypeChosenListener() {
          @Override
          public void onRelationshipTypeChosen(RelationshipType relationshipType) {
            hideKeyboard();
            if (relationshipType.subtypes.isEmpty()) {
              binding.relationshipText.setText(relationshipType.relationship);
              updateVisibility();
            } else {
              Bundle bundle = new Bundle();
              bundle.putParcelable(ChooseRelationshipTypeFragment.SUPER_TYPE_ARG, relationshipType);
              getListener().switchFragment(AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE, bundle);
            }
          }
        }));

    binding.influenceSelector.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        hideKeyboard();
      }
    });

    // Changing the type opens the chooser on the full top-level list rather than on a super type.
    binding.modifyRelationshipButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hideKeyboard();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(
            ChooseRelationshipTypeFragment.RELATIONSHIP_TYPE_LIST_ARG,
            mHelper.getRelationshipTypes(!mAddBeaconRecipientMode));
        getListener().switchFragment(AddRelationshipDialogType.CHOOSE_RELATIONSHIP_TYPE, bundle);
      }
    });

    binding.infoButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hideKeyboard();
        getListener().switchFragment(AddRelationshipDialogType.BEACON_INFO);
      }
    });

    // The beacon question is hidden in recipient mode, so its listener is only attached otherwise;
    // each answer change re-runs updateVisibility to show or hide the phone field.
    if (!mAddBeaconRecipientMode) {
      binding
          .beaconAlertSelector
          .setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
              hideKeyboard();
              updateVisibility();
            }
          });
    }

    binding.contactsButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        selectContact();
      }
    });

    // Nothing is sent unless validate passes; the form is copied into mRelationship first so the
    // saved parcel holds the latest input.
    binding.doneButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        hideKeyboard();
        if (validate()) {
          updateRelationship();
          Bundle bundle = new Bundle();
          bundle.putParcelable(AddRelationshipDialogFragment.SAVE_RELATIONSHIP_ARG, mRelationship);
          getListener().onResult(bundle);
          getListener().dismiss();
        }
      }
    });

  }

  /**
   * Checks each RadioButton child whose tag string equals tag. A null tag matches nothing and
   * leaves the group as it was, and if several tags match, the last one checked stays selected.
   */
  private void checkButtonMatchingTag(RadioGroup radioGroup, String tag) {
    for (int i = 0; i < radioGroup.getChildCount(); i++) {
      View radioButton = radioGroup.getChildAt(i);
      if (radioButton instanceof RadioButton) {
        RadioButton button = (RadioButton) radioButton;
        if (button.getTag().toString().equals(tag)) {
          radioGroup.check(button.getId());
        }
      }
    }
  }

  /**
   * The pick is limited to phone-number data, so the returned URI points at a number row that
   * onActivityResult can read. If no app can handle the intent, nothing happens.
   */
  public void selectContact() {
    Intent pickContactIntent = new Intent(Intent.ACTION_PICK);
    pickContactIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE); // Show user only contacts w/ phone numbers

    // Verify that the intent will resolve to an activity
    if (pickContactIntent.resolveActivity(getContext().getPackageManager()) != null) {
      startActivityForResult(pickContactIntent, REQUEST_SELECT_PHONE_NUMBER);
    }
  }

  private String getRelationship() {
    return binding.relationshipText.getText().toString();
  }

  /**
   * Returns the checked button's tag as a string, or null when nothing is checked (id -1) or the
   * id is not found under the group.
   */
  private String getTagForCheckedButton(RadioGroup radioGroup) {
    int checkedButtonId = radioGroup.getCheckedRadioButtonId();
    if (checkedButtonId == -1) {
      return null;
    }

    RadioButton checkedButton = radioGroup
        .findViewById(radioGroup.getCheckedRadioButtonId());

    if (checkedButton != null) {
      return checkedButton.getTag().toString();
    } else {
      return null;
    }
  }

  /**
   * Any view attached to the window supplies the token, so the relationship text is used whichever
   * field had focus.
   */
  private void hideKeyboard() {
    InputMethodManager inputMethodManager = (InputMethodManager) getContext()
        .getSystemService(Activity.INPUT_METHOD_SERVICE);
    if (inputMethodManager != null) {
      inputMethodManager.hideSoftInputFromWindow(binding.relationshipText.getWindowToken(), 0);
    }
  }

  /**
   * Creates the relationship if needed, then overwrites every form field on it from the views, so
   * repeated calls are harmless.
   */
  private void updateRelationship() {
    if (mRelationship == null) {
      mRelationship = new Relationship();
    }
    mRelationship.name = binding.name.getText().toString();
    mRelationship.relationship = binding.relationshipText.getText().toString();
    mRelationship.positiveInfluenceAnswerId = getTagForCheckedButton(binding.influenceSelector);
    // isPositiveInfluence is true only when the checked tag equals the yes string resource; with
    // no button checked the answer id is null and the flag stays false.
    mRelationship.isPositiveInfluence = false;
    if (mRelationship.positiveInfluenceAnswerId != null &&
        mRelationship.positiveInfluenceAnswerId.equals(getString(R.string.yes))) {
      mRelationship.isPositiveInfluence = true;
    }

    if (mAddBeaconRecipientMode) {
      mRelationship.isBeaconRecipient = true;
    } else {
      // Only an answer equal to Boolean.TRUE counts; a null or false answer from the selector
      // gives false.
      mRelationship.isBeaconRecipient = binding.beaconAlertSelector.getBooleanAnswer() == Boolean.TRUE;
    }
    mRelationship.mobilePhoneNumber = binding.mobilePhoneNumber.getText().toString();
  }

  /**
   * A new relationship only gets the beacon answer defaulted to No. An existing one is copied into
   * every field, and in recipient mode the beacon question is answered Yes and hidden while the
   * phone field is shown.
   */
  private void updateValues() {
    if (mRelationship == null) {
      binding.beaconAlertSelector.checkNo();
    } else {
      binding.name.setText(mRelationship.name);
      binding.relationshipText.setText(mRelationship.relationship);
      checkButtonMatchingTag(binding.influenceSelector, mRelationship.positiveInfluenceAnswerId);
      binding.mobilePhoneNumber.setText(mRelationship.mobilePhoneNumber);

      if (mAddBeaconRecipientMode) {
        binding.beaconAlertSelector.checkYes();
        binding.beaconAlertLayout.setVisibility(View.GONE);
        binding.beaconAlertSelector.setVisibility(View.GONE);
        binding.mobilePhoneNumber.setVisibility(View.VISIBLE);
        binding.phoneLayout.setVisibility(View.VISIBLE);
      } else {
        binding.beaconAlertSelector.checkYesIf(mRelationship.isBeaconRecipient);
      }
    }
  }

  /**
   * An empty type text shows only the type list. Otherwise the form is shown: pets hide the
   * influence, beacon and phone sections, and people show the phone field when in recipient mode
   * or when the beacon answer is Yes.
   */
  private void updateVisibility() {
    if (TextUtils.isEmpty(getRelationship())) {
      binding.relationshipList.setVisibility(View.VISIBLE);
      binding.scrollView.setVisibility(View.GONE);
    } else {
      binding.relationshipList.setVisibility(View.GONE);
      binding.scrollView.setVisibility(View.VISIBLE);

      if (mHelper.isPet(getRelationship())) {
        binding.positiveInfluenceText.setVisibility(View.GONE);
        binding.influenceSelector.setVisibility(View.GONE);
        binding.beaconAlertLayout.setVisibility(View.GONE);
        binding.beaconAlertSelector.setVisibility(View.GONE);
        binding.phoneLayout.setVisibility(View.GONE);
        binding.mobilePhoneNumber.setVisibility(View.GONE);
      } else {
        binding.positiveInfluenceText.setVisibility(View.VISIBLE);
        binding.influenceSelector.setVisibility(View.VISIBLE);
        binding.beaconAlertLayout.setVisibility(mAddBeaconRecipientMode ? View.GONE : View.VISIBLE);
        binding.beaconAlertSelector.setVisibility(mAddBeaconRecipientMode ? View.GONE : View.VISIBLE);
        if (mAddBeaconRecipientMode || (binding.beaconAlertSelector.getBooleanAnswer() != null && binding.beaconAlertSelector.getBooleanAnswer())) {
          binding.phoneLayout.setVisibility(View.VISIBLE);
          binding.mobilePhoneNumber.setVisibility(View.VISIBLE);
        } else {
          binding.phoneLayout.setVisibility(View.GONE);
          binding.mobilePhoneNumber.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Name, type and, for non-pets, influence are checked in that order, and only the first failure
   * is kept. The phone check runs afterwards and overrides it in recipient mode; for example, "
   * 555 12 " trims to six characters and fails the minimum of seven.
   */
  private boolean validate() {
    String error = null;
    if (TextUtils.isEmpty(binding.name.getText())) {
      error = getString(R.string.name_required);
    } else if (TextUtils.isEmpty(binding.relationshipText.getText())) {
      error = getString(R.string.relationship_type_required);
    } else if (!mHelper.isPet(getRelationship()) &&
        binding.influenceSelector.getCheckedRadioButtonId() == -1) {
      error = getString(R.string.positive_influence_answer_required);
    }
    if (mAddBeaconRecipientMode && binding.mobilePhoneNumber.getText().toString().trim().length() < 7) {
      error = "Phone number required";
    }
    if (error != null) {
      Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
      return false;
    }
    return true;
  }
}
