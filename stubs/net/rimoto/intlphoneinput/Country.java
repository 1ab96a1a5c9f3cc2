// Replacement for IntlPhoneInput's Country: a region's ISO code, display name and dial code.
package net.rimoto.intlphoneinput;

public class Country {
    private final String iso;
    private final String name;
    private final int dialCode;

    public Country(String iso, String name, int dialCode) {
        this.iso = iso;
        this.name = name;
        this.dialCode = dialCode;
    }

    public String getIso() {
        return iso;
    }

    public String getName() {
        return name;
    }

    public int getDialCode() {
        return dialCode;
    }

    @Override
    public String toString() {
        return name + " (+" + dialCode + ")";
    }
}
