/*
 * Form for public-account bank details: ID number, account name, account number, bank, city and
 * branch, plus an agreement checkbox. Each field feeds an InputFilterWatcher validator. Every text
 * change or checkbox toggle re-runs updateSubmitState, which enables submit only when all
 * validators pass and the box is checked. Initial values come from a JSON string under "q". The
 * bank is chosen in BankListFragment2, which answers through onActivityResult with request code 2,
 * and the city in a two-level picker built from RegionData. Submitting posts the values with
 * cityId and bankId. Success opens PubAccountPayingFragment and failure opens AuthResultFragment.
 */
package com.dortefen.certify.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.dortefen.certify.CertifyApp;
import com.dortefen.certify.CertifyItem;
import com.dortefen.certify.R;
import com.dortefen.certify.WubaAgent;
import com.dortefen.certify.helper.ApiCallback;
import com.dortefen.certify.helper.ApiResponse;
import com.dortefen.certify.helper.BankAccountValidator;
import com.dortefen.certify.helper.BankInfo;
import com.dortefen.certify.helper.CharBlacklistInput;
import com.dortefen.certify.helper.CityPickerFactory;
import com.dortefen.certify.helper.FaceAuthResult;
import com.dortefen.certify.helper.HttpRequest;
import com.dortefen.certify.helper.IdNumberValidator;
import com.dortefen.certify.helper.InputFilterWatcher;
import com.dortefen.certify.helper.InputHintWatcher;
import com.dortefen.certify.helper.RegionData;
import com.google.gson.reflect.TypeToken;
import com.dortefen.certify.thrid.parsefull.impl.ContextResponseParser;
import com.dortefen.certify.thrid.parsefull.impl.JsonResponseParser;

import java.util.List;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡信息
 */
public class BankAccountFragment extends BaseCertifyFragment implements TextWatcher, View.OnClickListener {

    private TextView submitButton;
    private EditText idNumberInput;
    private EditText nameInput;
    private EditText accountInput;
    private TextView bankNameView;
    private TextView cityView;
    private EditText branchInput;
    /**
     * These ids are never shown. They come from the loaded JSON, the city picker or the bank list,
     * and only travel with the submit request.
     */
    private String cityId;
    private String bankId;
    /**
     * Shown in bankNameView. It survives view recreation, which loadBankInfo relies on so that it
     * does not overwrite a picked bank.
     */
    private String bankName;
    private InputFilterWatcher idNumberValidator;
    private InputFilterWatcher nameValidator;
    private InputFilterWatcher accountValidator;
    private InputFilterWatcher bankNameValidator;
    private InputFilterWatcher cityValidator;
    private InputFilterWatcher branchValidator;
    private CheckBox agreementBox;
    private View rootView;
    private TextView promptTitle;
    /**
     * Holds the last submit request. onDestroyView drops the reference.
     */
    private HttpRequest httpRequest;
    private String trackingKey = "bankcard";
    /**
     * Serves both as the picker's option source and as the lookup from a chosen city name to its
     * id.
     */
    private RegionData cityData = new RegionData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.certify_fragment_cbank, container, false);
        idNumberInput = (EditText) view.findViewById(R.id.cer_edt_id);
        nameInput = (EditText) view.findViewById(R.id.cer_edt_name);
        accountInput = (EditText) view.findViewById(R.id.cer_edt_account);
        bankNameView = (TextView) view.findViewById(R.id.cer_edt_bank_name);
        cityView = (TextView) view.findViewById(R.id.cer_edt_bank_city);
        branchInput = (EditText) view.findViewById(R.id.cer_edt_bank_part);
        submitButton = (TextView) view.findViewById(R.id.authorize_button);
        promptTitle = (TextView) view.findViewById(R.id.prompt_title);
        agreementBox = (CheckBox) view.findViewById(R.id.agreement);
        agreementBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                updateSubmitState();
            }
        });

        // Text watchers run in the order they were added. Adding each validator first means it has
        // already seen the new text when this fragment's afterTextChanged asks isValid().
        idNumberInput.addTextChangedListener(idNumberValidator = new IdNumberValidator());
        idNumberInput.addTextChangedListener(new InputHintWatcher(idNumberInput, idNumberValidator));
        idNumberInput.addTextChangedListener(this);

        nameInput.setTextColor(getResources().getColor(R.color.certify_input));
        nameInput.addTextChangedListener(nameValidator = new CharBlacklistInput(2));
        nameInput.addTextChangedListener(new InputHintWatcher(nameInput, nameValidator));
        nameInput.addTextChangedListener(this);

        // The phone input type brings up a numeric keyboard.
        accountInput.setInputType(InputType.TYPE_CLASS_PHONE);
        accountInput.addTextChangedListener(accountValidator = new BankAccountValidator());
        // setFilters replaces any filters set earlier. Here DigitsKeyListener allows only digits,
        // and the account validator also filters what is typed.
        accountInput.setFilters(new InputFilter[]{new DigitsKeyListener(), accountValidator});
        accountInput.addTextChangedListener(new InputHintWatcher(accountInput, accountValidator));
        accountInput.addTextChangedListener(this);

        // Bank name and city are filled by pickers rather than typed, so they get a validator but
        // no hint watcher.
        bankNameView.addTextChangedListener(bankNameValidator = new CharBlacklistInput(2));
        bankNameView.addTextChangedListener(this);

        cityView.addTextChangedListener(cityValidator = new CharBlacklistInput(2));
        cityView.addTextChangedListener(this);

        branchInput.addTextChangedListener(branchValidator = new CharBlacklistInput(2));
        branchInput.addTextChangedListener(new InputHintWatcher(branchInput, branchValidator));
        branchInput.addTextChangedListener(this);

        submitButton.setOnClickListener(this);
        cityView.setOnClickListener(this);
        bankNameView.setOnClickListener(this);
        // Runs after every field above is bound, because fillForm writes into them.
        loadBankInfo();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rootView = view;
        FragmentActivity activity = getActivity();
        activity.setTitle("对公账号");
        // The "show" event is logged each time the view is created, not on each resume.
        WubaAgent.getInstance().onAction(trackingKey, "show", "fillin");
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentActivity activity = getActivity();
        // onResume runs after onViewCreated, so this title replaces the one set there. It is set
        // again on returning from the bank list.
        activity.setTitle("对公账号认证");
    }

    private void fillForm(BankInfo info) {
        idNumberInput.setText(info.getNumber());
        // Uses the field rather than info.getBankName(), so a bank picked before a view rebuild
        // stays on screen.
        bankNameView.setText(bankName);
        branchInput.setText(info.getBankBranchName());
        cityView.setText(info.getCityName());
        accountInput.setText(info.getAccountNumber());
        nameInput.setText(info.getAccountName());
    }

    private void loadBankInfo() {
        // With no arguments, or an empty "q", the form starts blank and the ids stay null.
        if (getArguments() == null) {
            return;
        }
        String q = getArguments().getString("q");
        try {
            if (TextUtils.isEmpty(q)) {
                return;
            }
            BankInfo info = new BankInfo(new JSONObject(q));
            // Only the first load copies the bank name and ids. After a pick in onActivityResult
            // sets bankName, a reload keeps the picked bank, bankId and cityId.
            if (bankName == null) {
                bankName = info.getBankName();
                bankId = info.getBankId();
                cityId = info.getCityId();
            }
            fillForm(info);
        } catch (JSONException e) {
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every watched field and the checkbox end up here, so the button state is always computed
        // from the current values.
        updateSubmitState();
    }

    private void updateSubmitState() {
        // All validators must pass and the box must be checked. For example, six valid fields with
        // the box unchecked leave submit disabled.
        boolean enable = idNumberValidator.isValid() && nameValidator.isValid()
                && accountValidator.isValid() && cityValidator.isValid()
                && bankNameValidator.isValid() && branchValidator.isValid()
                && bankNameValidator.isValid() && agreementBox.isChecked();
        submitButton.setEnabled(enable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 2 matches setTargetFragment(this, 2) in onClick. Only result code 0 is
        // taken as a selection.
        if (requestCode == 2) {
            if (resultCode == 0) {
                String name = data.getStringExtra("name");
                bankName = name;
                bankNameView.setText(bankName);
                // String.valueOf turns a missing "id" extra into the text "null".
                bankId = String.valueOf(data.getStringExtra("id"));
            }
        }
    }

    private void showSubmitFailure(int code, String message) {
        deliverResult(code);
        AuthResultFragment fragment = new AuthResultFragment();
        final Bundle bundle = new Bundle();
        bundle.putString("q", message);
        // Code 1 keeps the button visible. "try" false makes that button go back rather than fetch
        // the bank details again.
        bundle.putInt("code", 1);
        bundle.putBoolean("try", false);
        fragment.setArguments(bundle);
        showFragment(fragment, "");
    }

    private void showSubmitResult(int code, String message) {
        // Any successful reply leads to the paying page.
        showFragment(new PubAccountPayingFragment(), null);
    }

    private void submitForm() {
        WubaAgent.getInstance().onAction(trackingKey, "button", "fillinsubmit");
        // Values are read from the validators' getText, not from the views. The local bankName
        // hides the field of the same name.
        String name = nameValidator.getText();
        String idNumber = idNumberValidator.getText();
        String accountNumber = accountValidator.getText();
        String city = cityValidator.getText();
        String bankName = bankNameValidator.getText();
        String branchName = branchValidator.getText();
        HttpRequest.RequestBuilder2 requestBuilder = new HttpRequest
                .RequestBuilder2(getContext())
                .url(HttpUrl.parse("https://authcenter.example/authcenter/" + CertifyItem.PUBACCOUNT.getPath() + "/submitverify"))
                .addParam("accountName", name)
                .addParam("number", idNumber)
                .addParam("accountNumber", accountNumber)
                .addParam("cityName", city)
                .addParam("cityId", cityId)
                .addParam("bankId", bankId)
                .addParam("bankBranchName", branchName)
                .addParam("bankName", bankName)
                .post()

                .parser(new JsonResponseParser<ApiResponse<FaceAuthResult>>(new TypeToken<ApiResponse<FaceAuthResult>>() {
                }))
                .parser(new ContextResponseParser(getContext()))
                .callback(new ApiCallback(getContext()) {
                    @Override
                    protected void onFailure(int errorCode, String errorMessage) {
                        showSubmitFailure(errorCode, errorMessage);
                    }

                    @Override
                    protected void onSuccess(ApiResponse<?> response) {
                        showSubmitResult(0, "");
                    }
                });
        // Kept in httpRequest until onDestroyView clears it.
        httpRequest = requestBuilder
                .build();
        httpRequest.enqueue(CertifyApp.getInstance().getHttpClient());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        httpRequest = null;
    }

    @Override
    public void onClick(View v) {
        if (v == submitButton) {
            submitForm();
        } else if (v == cityView) {
            // First level is the province list and second level is the cities per province. No
            // third level is passed.
            List<String> options1Items = cityData.getProvinces();
            List<List<String>> options2Items = cityData.getCity();
            CityPickerFactory cityPickerFactory = new CityPickerFactory.CityPickerBuilder(getContext(), new CityPickerFactory.OnOptionSelectedListener() {
                @Override
                public void onOptionSelected(int options1, int option2, int options3, View v) {
                    // The indices address getCity() directly. For example, (1, 3) takes the fourth
                    // city of the second province. The id is then found by that city's name.
                    String tx = cityData.getCity().get(options1).get(option2);
                    cityView.setText(tx);
                    cityId = String.valueOf(cityData.getCityId(tx));
                }
            }).build();

            cityPickerFactory.setData(options1Items, options2Items, null);
            cityPickerFactory.show();

        } else if (v == bankNameView) {
            BankListFragment2 bankListFragment = new BankListFragment2();
            // Request code 2 is the one onActivityResult accepts. The pick comes back through that
            // method.
            bankListFragment.setTargetFragment(this, 2);
            showFragment(bankListFragment, "bank");
        }
    }
}
