/*
 * Looks up a phone number and shows its country, carrier, type, formats and location on a map,
 * then offers call, SMS, contact and block actions for it. A number reaches performSearch either
 * from the "selectedContact" intent extra or from the edit text's search key, after the text
 * watcher has normalized it into enterNumberString with a leading plus and country code. A
 * successful search stores the E.164 form in enterNumber, fills the detail views and swaps them
 * in. It then finds the region's entry in the shared Utils.countryCodeDetailList and marks it on a
 * map that arrives asynchronously through onMapReady. The country picker dialog filters that same
 * list, and a pick updates the code prefix and is saved through SaveValue.
 */
package com.prisazo.phonenumber.locator;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prisazo.phonenumber.locator.adapters.CountryCodeAdapter;
import com.prisazo.phonenumber.locator.classes.AppPurchasesPrefs;
import com.prisazo.phonenumber.locator.classes.BlockContactDetail;
import com.prisazo.phonenumber.locator.classes.CountryCodeDetail;
import com.prisazo.phonenumber.locator.other.DBHelper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberToCarrierMapper;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.google.i18n.phonenumbers.geocoding.PhoneNumberOfflineGeocoder;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, CountryCodeAdapter.OnCountryItemClickListener,
        OnMapReadyCallback {
    public String TAG = "MainActivity";
    /**
     * Request code sent with the CALL_PHONE permission request and matched in
     * onRequestPermissionsResult.
     */
    private static final int CALL_PERMISSION_CODE = 0;
    private TextView addText;
    private TextView exampleCode;
    private TextView exampleInputNumber;
    private LinearLayout exampleNumberLayout;
    private LinearLayout inputNumberLayout;
    private AdView mAdView;
    private LinearLayout firstView;
    private LinearLayout detailView;

    private TextView countryCodeList;
    private EditText numberEditText;

    private TextView numCountry;
    private TextView phoneNumber;
    private TextView numType;
    private TextView numRegion;
    private TextView countryCode;
    private TextView numNetwork;
    private TextView nationalCode;
    private TextView nationalFormate;
    private TextView internationalFormate;

    private SaveValue saveValue;
    /**
     * Normalized form of the typed text, rebuilt on every edit; it stays empty until the user
     * types, so a search before any typing ends at the "Enter Number!" toast.
     */
    private String enterNumberString = "";
    /**
     * E.164 number of the last successful search, used by all four action buttons; it is set in
     * the same step that makes the detail view holding those buttons visible.
     */
    private String enterNumber;
    /**
     * Contact name found for the last searched number, or an empty string when none matched;
     * editContact prefills it.
     */
    private String retrivName;
    /**
     * Region short name used for example numbers and the picker label; it stays null when onCreate
     * falls back to the default country, and is set only by a dialog pick or a restored last
     * choice.
     */
    String selectedCountry;
    /**
     * Numeric calling code that the text watcher puts in front of numbers typed without a plus.
     */
    int selectedCountryCode;

    /**
     * Index of the matched region in Utils.countryCodeDetailList, or -1 when there is no match;
     * showLocationOnMap reads it.
     */
    int searchPosition = -1;

    /**
     * Created during field initialization, so its callbacks run on the thread that builds the
     * activity, which is the main thread.
     */
    Handler handler = new Handler();
    // Retries showing the location until the map is ready
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mMap == null) {
                // Reposts itself every second for as long as the map is missing; onDestroy removes
                // it.
                handler.postDelayed(runnable, 1000);
            } else {
                showLocationOnMap();
            }

        }
    };

    /**
     * Null until onMapReady delivers the map, which is why drawing goes through the retry
     * runnable.
     */
    GoogleMap mMap;

    /**
     * Binds every view and wires the listeners; it must run after setContentView, since
     * findViewById only searches the inflated layout.
     */
    private void getViews() {
        numCountry = findViewById(R.id.numCountry);
        addText = findViewById(R.id.addText);
        phoneNumber = findViewById(R.id.phoneNumber);
        numType = findViewById(R.id.numType);
        numRegion = findViewById(R.id.numRegion);
        countryCode = findViewById(R.id.countryCode);
        numNetwork = findViewById(R.id.numNetwork);
        nationalCode = findViewById(R.id.nationalCode);
        nationalFormate = findViewById(R.id.nationalFormate);
        internationalFormate = findViewById(R.id.internationalFormate);
        countryCodeList = findViewById(R.id.countryCodeList);
        numberEditText = findViewById(R.id.numberEditText);

        exampleCode = findViewById(R.id.exampleCode);
        exampleInputNumber = findViewById(R.id.exampleNumber);
        exampleNumberLayout = findViewById(R.id.exampleNumberLayout);
        inputNumberLayout = findViewById(R.id.inputNumberLayout);

        firstView = findViewById(R.id.firstView);
        detailView = findViewById(R.id.detailView);

        // All four action buttons and the picker label send their clicks to this activity's
        // onClick, which branches on the view id.
        findViewById(R.id.call).setOnClickListener(this);
        findViewById(R.id.sms).setOnClickListener(this);
        findViewById(R.id.edit).setOnClickListener(this);
        findViewById(R.id.block).setOnClickListener(this);
        countryCodeList.setOnClickListener(this);

        numberEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit hides the example hint left over from a failed search.
                exampleNumberLayout.setVisibility(View.GONE);
                enterNumberString = String.valueOf(s);
                // A leading "00" international prefix becomes a plus, e.g. "00441234567" becomes
                // "+441234567".
                if (enterNumberString.startsWith("00")) {
                    enterNumberString = "+" + enterNumberString.substring(2);
                }

                // Without a plus the selected calling code is prepended, e.g. code 91 and
                // "9876543210" give "+919876543210"; only the string changes, not the text shown
                // in the field.
                if (!enterNumberString.startsWith("+")) {
                    enterNumberString = "+" + selectedCountryCode + enterNumberString;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        numberEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // While the picker label still reads "code" in any letter case, the search is
                    // refused with a toast.
                    if (countryCodeList.getText().toString().toLowerCase().equals("code")) {
                        Toast.makeText(getApplicationContext(), "Selected Country Code", Toast.LENGTH_SHORT).show();
                        return true;
                    }

                    // Passes the normalized string rather than the raw field text, so the country
                    // code is already included.
                    performSearch(enterNumberString);

                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AppPurchasesPrefs prefs = new AppPurchasesPrefs(getApplicationContext());
        // Ads load only when the purchase preferences allow them, and the ad view becomes visible
        // only once an ad has loaded.
        if (prefs.showAds()) {
            mAdView = findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
            mAdView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    mAdView.setVisibility(View.VISIBLE);
                }
            });
        }


        // Fills the shared static country list only when it exists and is empty; a null list is
        // left as it is.
        if (Utils.countryCodeDetailList != null && Utils.countryCodeDetailList.size() == 0) {
            Utils.countryCodeDetailList = Utils.getCountryCode(getApplicationContext());
        }

        saveValue = new SaveValue(getApplicationContext());
        // Runs after setContentView so the lookups inside getViews find the views.
        getViews();

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // The map comes back later through onMapReady; until then mMap is null.
        mapFragment.getMapAsync(this);

        // With a non-empty "selectedContact" extra the input area is hidden and the search runs at
        // once; with no extras the input area shows and the country is restored. Extras without
        // that key change neither.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("selectedContact")) {
                String selectedContact = bundle.getString("selectedContact", "");
                if (!selectedContact.equals("")) {
                    inputNumberLayout.setVisibility(View.GONE);
                    performSearch(selectedContact);
                }
            }
        } else {
            inputNumberLayout.setVisibility(View.VISIBLE);
            // An empty saved code means no country was ever picked, so the default country from
            // SaveValue supplies the label and code, and selectedCountry stays null.
            if (saveValue.getLastCountryCode().equals("")) {
                countryCodeList.setText(saveValue.getDefaultCountryName() + " +" + saveValue.getDefaultCountry());
                selectedCountryCode = Integer.parseInt(saveValue.getDefaultCountry());

            } else {
                selectedCountryCode = Integer.parseInt(saveValue.getLastCountryCode());
                selectedCountry = saveValue.getLastCountryName();
                countryCodeList.setText(selectedCountry + "  +" + selectedCountryCode);
            }
        }
    }

    /**
     * Validates a number with libphonenumber and either fills the detail view and starts the map
     * lookup, or shows a toast and, when a region is chosen, an example number.
     */
    private void performSearch(String selectedContact) {
        // Removes parentheses, hyphens and spaces, so "+1 (555) 123-4567" becomes "+15551234567".
        String strippedNumber = selectedContact.replace("(", "").replace(")", "").replace("-", "").replace(" ", "");

        if (strippedNumber.equals("")) {
            Toast.makeText(this, "Enter Number!", Toast.LENGTH_SHORT).show();
            return;
        }

        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber example = null;
        // The example number is fetched only when a region is chosen and is used only in the
        // failure hints below.
        if (selectedCountry != null && !selectedCountry.equals("")) {
            example = phoneUtil.getExampleNumber(selectedCountry);

        }
        try {
            // The default country name is the region used for numbers without a leading plus, such
            // as a contact number passed in the extra; numbers from the text watcher always carry
            // a plus.
            Phonenumber.PhoneNumber phoneNumber = phoneUtil.parse(strippedNumber, saveValue.getDefaultCountryName());

            // Checks in two stages: whether the length is possible, then whether the digits are
            // valid for the region; either failure shows the example hint.
            if (phoneUtil.isPossibleNumber(phoneNumber)) {
                if (phoneUtil.isValidNumber(phoneNumber)) {
                    PhoneNumberToCarrierMapper carrierMapper = PhoneNumberToCarrierMapper.getInstance();
                    PhoneNumberOfflineGeocoder geocoder = PhoneNumberOfflineGeocoder.getInstance();

                    // The E.164 form, such as "+15551234567", is kept for the call, SMS, contact
                    // and block actions.
                    this.enterNumber = phoneUtil.format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.E164);

                    // Looks the contact up by the stripped number, not the E.164 form; the Add or
                    // Edit label set here is what onClick later reads to pick addContact or
                    // editContact.
                    retrivName = Utils.contactExists(getApplicationContext(), strippedNumber);
                    if (retrivName.equals("")) {
                        addText.setText("Add");
                        this.phoneNumber.setText(strippedNumber);
                    } else {
                        addText.setText("Edit");
                        this.phoneNumber.setText(retrivName);
                    }

                    // Carrier name in English; the library gives an empty string where it has no
                    // carrier data.
                    numNetwork.setText(carrierMapper.getNameForNumber(phoneNumber, Locale.ENGLISH));
                    // Shows the number type's enum constant name, such as MOBILE.
                    numType.setText(String.valueOf(phoneUtil.getNumberType(phoneNumber)));
                    numCountry.setText(geocoder.getDescriptionForNumber(phoneNumber, Locale.ENGLISH));

                    countryCode.setText(": +" + phoneNumber.getCountryCode());
                    nationalCode.setText(": " + phoneNumber.getNationalNumber());
                    nationalFormate.setText(": " + phoneUtil.format(phoneNumber,
                            PhoneNumberUtil.PhoneNumberFormat.NATIONAL));

                    internationalFormate.setText(": " + phoneUtil.format(phoneNumber,
                            PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL));

                    Log.d(TAG, "onClick: RFC3966 = " + phoneUtil.format(phoneNumber,
                            PhoneNumberUtil.PhoneNumberFormat.RFC3966));

                    // Hides the soft keyboard from whichever view holds focus, if any, before the
                    // detail view appears.
                    View view = this.getCurrentFocus();
                    if (view != null) {
                        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                    // Passes the number's region code, such as "US", which getLocation matches
                    // against the list's short names.
                    getLocation(phoneUtil.getRegionCodeForNumber(phoneNumber));
                    firstView.setVisibility(View.GONE);
                    detailView.setVisibility(View.VISIBLE);
                } else {
                    Toast.makeText(this, "Invalid Formate", Toast.LENGTH_SHORT).show();
                    showExample(example);
                }
            } else {
                // Shows the validation result's name, such as TOO_SHORT, as the reason.
                Toast.makeText(this, "" + phoneUtil.isPossibleNumberWithReason(phoneNumber), Toast.LENGTH_SHORT).show();
                showExample(example);
            }
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            Toast.makeText(this, "Invalid Formate", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * This finds the list position of the region's entry and stores it in searchPosition for
     * showLocationOnMap, or -1 when no entry matches. The scan stops at the first match.
     */
    private void getLocation(String regionCodeForNumber) {
        searchPosition = -1;
        for (int i = 0; i < Utils.countryCodeDetailList.size(); i++) {
            if (Utils.countryCodeDetailList.get(i).getCountryShortName().equals(regionCodeForNumber)) {
                searchPosition = i;
                break;
            }
        }
        showLocationOnMap();
    }

    /**
     * Draws the marker for searchPosition, or, while the map is missing, schedules the runnable
     * that calls back here once it arrives.
     */
    private void showLocationOnMap() {
        if (mMap == null) {
            handler.postDelayed(runnable, 1000);
        } else {
            // Clearing first keeps only the newest marker on the map, and a region with no entry
            // gets none. The zoom level of 4 frames roughly a country.
            mMap.clear();
            if (searchPosition == -1) {
                return;
            }
            LatLng latLng = new LatLng(Utils.countryCodeDetailList.get(searchPosition).getLatitude(),
                    Utils.countryCodeDetailList.get(searchPosition).getLongitude());
            mMap.addMarker(new MarkerOptions().position(latLng));
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 4));
        }
    }

    /**
     * Shows the example number for the selected region; it does nothing when no region is chosen,
     * as in the default-country start.
     */
    private void showExample(Phonenumber.PhoneNumber phoneNumber) {
        if (phoneNumber == null) {
            return;
        }
        exampleNumberLayout.setVisibility(View.VISIBLE);
        exampleCode.setText(selectedCountry + "  + " + phoneNumber.getCountryCode());
        exampleInputNumber.setText(String.valueOf(phoneNumber.getNationalNumber()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.call:
                call(enterNumber);
                break;
            case R.id.sms:
                sms(enterNumber);
                break;
            case R.id.edit:
                // The label text set by performSearch decides the branch: "add" in any case opens
                // the insert-or-edit screen, anything else the insert screen with the name.
                if (addText.getText().toString().toLowerCase().equals("add")) {
                    addContact(enterNumber);
                } else {
                    editContact(enterNumber);
                }

                break;
            case R.id.block:

                // Builds a block entry from the E.164 number, today's date from Utils and the
                // displayed name, which is the contact name or the stripped number.
                BlockContactDetail blockContactDetail = new BlockContactDetail();
                blockContactDetail.setNumber(enterNumber);
                blockContactDetail.setCurrentDate(Utils.getCurrentDate());
                blockContactDetail.setName(phoneNumber.getText().toString());

                DBHelper dbHelper = new DBHelper(getApplicationContext());
                dbHelper.addToBlockList(blockContactDetail);

                Toast.makeText(this, phoneNumber.getText().toString() + " Add To Block List", Toast.LENGTH_SHORT).show();

                break;
            case R.id.countryCodeList:
                showCountryDialog();
                break;
        }
    }

    /**
     * Opens the contacts insert screen with the number and the found contact name already filled
     * in.
     */
    private void editContact(String enterNumber) {
        Intent intent = new Intent(Intent.ACTION_INSERT);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, enterNumber);
        intent.putExtra(ContactsContract.Intents.Insert.NAME, retrivName);
        startActivity(intent);
    }

    /**
     * Insert-or-edit lets the user add the number to an existing contact or to a new one.
     */
    private void addContact(String enterNumber) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, enterNumber);
        startActivity(intent);
    }

    /**
     * Opens a messaging app through an "sms:" URI; the user sends the message, so no permission is
     * requested.
     */
    private void sms(String enterNumber) {
        Intent intent = new Intent(Intent.ACTION_VIEW);

        intent.setData(Uri.parse("sms:" + enterNumber));
        startActivity(intent);
    }

    /**
     * ACTION_CALL dials without confirmation and needs CALL_PHONE; when it is missing, the
     * permission is requested and onRequestPermissionsResult calls this method again on grant.
     */
    private void call(String enterNumber) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + enterNumber));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, CALL_PERMISSION_CODE);
        } else {
            startActivity(intent);
        }
    }

    /**
     * Shows a titleless country picker sized to 80 percent of the screen, whose search box filters
     * the shared country list by name prefix.
     */
    private void showCountryDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.country_code_layout);
        LinearLayout linearLayout = dialog.findViewById(R.id.root);
        View toolbar = dialog.findViewById(R.id.toolbarRoot);
        toolbar.setVisibility(View.GONE);
        final ImageView cross = dialog.findViewById(R.id.cross);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For a 1080 by 1920 screen this gives 864 by 1536 pixels.
        int width = (int) (displayMetrics.widthPixels * 0.8f);
        int height = (int) (displayMetrics.heightPixels * 0.8f);
        // The cast needs the dialog root to sit inside a FrameLayout, since these parameters come
        // from its parent.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) linearLayout.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        layoutParams.gravity = Gravity.CENTER;
        linearLayout.setLayoutParams(layoutParams);


        // The adapter gets the dialog so the click callback can dismiss it.
        final CountryCodeAdapter adapter = new CountryCodeAdapter(Utils.countryCodeDetailList, dialog);
        adapter.setOnCountryItemClickListener(this);

        final EditText searchEditText = dialog.findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                List<CountryCodeDetail> filterCountryCodeDetails = new ArrayList<>();
                String typeData = s.toString();

                if (s.length() != 0) {
                    // Only the first letter is upper-cased, so "ind" matches "India"; the prefix
                    // match is case-sensitive for the rest of the query.
                    typeData = typeData.substring(0, 1).toUpperCase() + typeData.substring(1);
                    for (CountryCodeDetail countryCodeDetail : Utils.countryCodeDetailList) {
                        if (countryCodeDetail.getCountryName().startsWith(typeData)) {
                            filterCountryCodeDetails.add(countryCodeDetail);
                        }
                    }
                    cross.setVisibility(View.VISIBLE);
                } else {
                    cross.setVisibility(View.GONE);
                    // An empty query restores the full list and hides the clear button.
                    filterCountryCodeDetails.addAll(Utils.countryCodeDetailList);
                }
                adapter.reFreshData(filterCountryCodeDetails);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also resets the list and hides the button through the watcher
                // above.
                searchEditText.setText("");
                adapter.reFreshData(Utils.countryCodeDetailList);
                cross.setVisibility(View.GONE);
            }
        });

        RecyclerView recyclerView = dialog.findViewById(R.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        dialog.show();
    }

    @Override
    public void OnCountryItemClick(CountryCodeDetail countryCodeDetail, Dialog dialog) {
        selectedCountry = countryCodeDetail.getCountryShortName();
        selectedCountryCode = countryCodeDetail.getCountryCode();
        saveValue.setLastCountryCode(String.valueOf(countryCodeDetail.getCountryCode()));
        saveValue.setLastCountryName(countryCodeDetail.getCountryShortName());
        countryCodeList.setText(countryCodeDetail.getCountryShortName() + "  +" + countryCodeDetail.getCountryCode());
        // A number already typed goes through the text watcher again, so it takes the new code.
        if (numberEditText.length() > 0) {
            numberEditText.setText(numberEditText.getText().toString());
            numberEditText.setSelection(numberEditText.length());
        }
        dialog.dismiss();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CALL_PERMISSION_CODE) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                call(enterNumber);
            } else {
                Toast.makeText(this, "Allow For Making Call", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any pending map retry so the runnable cannot run after the activity is gone.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

    }
}
