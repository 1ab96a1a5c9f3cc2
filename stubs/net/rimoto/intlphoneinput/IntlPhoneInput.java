// Replacement for IntlPhoneInput: a country Spinner plus a phone EditText, parsed and checked
// with libphonenumber.
package net.rimoto.intlphoneinput;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class IntlPhoneInput extends LinearLayout {
    private Spinner spinner;
    private EditText editText;
    private List<Country> countries;

    public IntlPhoneInput(Context context) {
        super(context);
        init(context);
    }

    public IntlPhoneInput(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        countries = new ArrayList<>();
        // The country list comes from libphonenumber's supported regions, named in the default
        // Locale's language and sorted by that name. The spinner shows them as plain text items,
        // unlike IntlPhoneInput, whose own country list shows a flag beside each country.
        for (String region : util.getSupportedRegions()) {
            String name = new Locale("", region).getDisplayCountry();
            countries.add(new Country(region, name, util.getCountryCodeForRegion(region)));
        }
        countries.sort((a, b) -> a.getName().compareTo(b.getName()));

        spinner = new Spinner(context);
        ArrayAdapter<Country> adapter =
                new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, countries);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);
        String defaultRegion = Locale.getDefault().getCountry();
        for (int i = 0; i < countries.size(); i++) {
            if (countries.get(i).getIso().equalsIgnoreCase(defaultRegion)) {
                spinner.setSelection(i);
                break;
            }
        }
        addView(spinner, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        editText = new EditText(context);
        editText.setInputType(InputType.TYPE_CLASS_PHONE);
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public Country getSelectedCountry() {
        Object item = spinner.getSelectedItem();
        if (item instanceof Country) {
            return (Country) item;
        }
        return countries.isEmpty() ? null : countries.get(0);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public Phonenumber.PhoneNumber getPhoneNumber() {
        Country country = getSelectedCountry();
        try {
            return PhoneNumberUtil.getInstance()
                    .parse(getText(), country == null ? null : country.getIso());
        } catch (NumberParseException e) {
            return null;
        }
    }

    public String getNumber() {
        Phonenumber.PhoneNumber number = getPhoneNumber();
        if (number == null) {
            return null;
        }
        return PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    public boolean isValid() {
        Phonenumber.PhoneNumber number = getPhoneNumber();
        return number != null && PhoneNumberUtil.getInstance().isValidNumber(number);
    }
}
