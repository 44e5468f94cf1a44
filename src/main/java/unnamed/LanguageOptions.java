/*
 * Fixed table of selectable languages, each pairing a display-name string resource with a tag,
 * plus a case-insensitive lookup by tag. The first entry's tag is SYSTEM_DEFAULT rather than a
 * locale code. toString on an option yields its resolved display name rather than the tag.
 */
package unnamed;

public class LanguageOptions {
    /**
     * "he" and "iw" share the languageHe name, so either tag finds the same label, yet the two
     * options are not equal because their tags differ. Regional tags use an underscore, so a
     * lookup of "pt-BR" matches nothing while "PT_br" matches "pt_BR".
     */
    public static final LanguageOption[] options = new LanguageOption[]{new LanguageOption(ResourceIds16.languageSystemDefault, "SYSTEM_DEFAULT"), new LanguageOption(ResourceIds16.languageAr, "ar"), new LanguageOption(ResourceIds16.languageBg, "bg"), new LanguageOption(ResourceIds16.languageCs, "cs"), new LanguageOption(ResourceIds16.languageDa, "da"), new LanguageOption(ResourceIds16.languageDe, "de"), new LanguageOption(ResourceIds16.languageEl, "el"), new LanguageOption(ResourceIds16.languageEn, "en"), new LanguageOption(ResourceIds16.languageEs, "es"), new LanguageOption(ResourceIds16.languageEsCl, "es_CL"), new LanguageOption(ResourceIds16.languageFi, "fi"), new LanguageOption(ResourceIds16.languageFr, "fr"), new LanguageOption(ResourceIds16.languageFrCa, "fr_CA"), new LanguageOption(ResourceIds16.languageHe, "he"), new LanguageOption(ResourceIds16.languageHr, "hr"), new LanguageOption(ResourceIds16.languageHu, "hu"), new LanguageOption(ResourceIds16.languageHy, "hy"), new LanguageOption(ResourceIds16.languageIt, "it"), new LanguageOption(ResourceIds16.languageHe, "iw"), new LanguageOption(ResourceIds16.languageJa, "ja"), new LanguageOption(ResourceIds16.languageKk, "kk"), new LanguageOption(ResourceIds16.languageKo, "ko"), new LanguageOption(ResourceIds16.languageLt, "lt"), new LanguageOption(ResourceIds16.languageNl, "nl"), new LanguageOption(ResourceIds16.languageNb, "nb"), new LanguageOption(ResourceIds16.languagePl, "pl"), new LanguageOption(ResourceIds16.languagePtBr, "pt_BR"), new LanguageOption(ResourceIds16.languageRo, "ro"), new LanguageOption(ResourceIds16.languageRu, "ru"), new LanguageOption(ResourceIds16.languageSk, "sk"), new LanguageOption(ResourceIds16.languageSl, "sl"), new LanguageOption(ResourceIds16.languageSv, "sv"), new LanguageOption(ResourceIds16.languageTh, "th"), new LanguageOption(ResourceIds16.languageTr, "tr"), new LanguageOption(ResourceIds16.languageUk, "uk"), new LanguageOption(ResourceIds16.languageVi, "vi"), new LanguageOption(ResourceIds16.languageZhCn, "zh_CN"), new LanguageOption(ResourceIds16.languageZhTw, "zh_TW")};

    public static class LanguageOption {
        public final int nameRes;
        public final String tag;

        public LanguageOption(int nameRes, String tag) {
            this.nameRes = nameRes;
            this.tag = tag;
        }

        public int getNameRes() {
            return this.nameRes;
        }

        public String getTag() {
            return this.tag;
        }

        @Override
        public boolean equals(Object object) {
            boolean equal = false;
            if (!(object instanceof LanguageOption)) {
                return false;
            }
            LanguageOption languageOption = (LanguageOption) object;
            if (this.nameRes == languageOption.nameRes && this.tag.equals(languageOption.tag)) {
                equal = true;
            }
            return equal;
        }

        @Override
        public String toString() {
            return ResourceHelper.getString2(this.nameRes);
        }
    }

    /**
     * Linear scan that returns the first entry whose tag equals the argument ignoring case, so
     * "EN" finds the "en" option. With no match it logs a warning and returns null, so callers
     * must check. A null tag also ends here, since equalsIgnoreCase(null) is false.
     */
    public static LanguageOption findByTag(String tag) {
        LanguageOption languageOption = null;
        for (LanguageOption option : options) {
            if (option.getTag().equalsIgnoreCase(tag)) {
                languageOption = option;
                break;
            }
        }
        if (languageOption == null) {
            Logger3.warn(LanguageOptions.class, "${927}", tag, "${928}");
        }
        return languageOption;
    }

    /**
     * Same lookup under another name, with the same null result on a miss.
     */
    public static LanguageOption getLanguage(String tag) {
        return findByTag(tag);
    }
}
