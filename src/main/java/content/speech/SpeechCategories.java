/*
 * Holds fixed speech category labels as private static strings, read through instance getters on
 * the single INSTANCE object. The fields come in runs of one identifier-style value, an English
 * title and a Devanagari title, or in six-field runs of two identifiers, two English titles and
 * two Devanagari titles; the road-safety values are split between the two ends. No field is
 * reassigned after class initialization, and nothing here maps an identifier to its titles, so
 * callers must pick the matching getters themselves.
 */
package content.speech;

public final class SpeechCategories {
    /**
     * Created eagerly when the class loads; with the constructor private this is the only
     * instance, and every getter is reached through it even though the values are static.
     */
    public static final SpeechCategories INSTANCE = new SpeechCategories();
    /**
     * Welcome group: an identifier, an English title and a Devanagari title, the three-field order
     * kept through the education group.
     */
    private static String welcome = "Welcome";
    private static String speechOnWelcome = "Speech on Welcome";
    private static String localizedSpeechOnWelcome = "स्वागत पर भाषण";
    /**
     * Identifiers mix styles, here lowercase with an underscore against capitalized single words
     * elsewhere; nothing in the class normalizes case, so comparisons must use the exact stored
     * text.
     */
    private static String environmentSpeech = "environment_speech";
    private static String speechOnEnvironment = "Speech on Environment";
    private static String localizedSpeechOnEnvironment = "पर्यावरण पर भाषण";
    private static String discipline = "Dicipline";
    /**
     * The trailing space is part of the stored value, so an exact match against this title must
     * include it; several other English titles end the same way.
     */
    private static String speechOnDiscipline = "Speech on Discipline ";
    private static String localizedSpeechOnDiscipline = "अनुशासन पर भाषण";
    /**
     * Politics and farewell follow the same three-field order; the farewell identifier is
     * lowercase while its titles are capitalized.
     */
    private static String politics = "Politics";
    private static String speechOnPolitics = "Speech on Politics";
    private static String localizedSpeechOnPolitics = "राजनीति पर भाषण";
    private static String farewell = "farewell";
    private static String speechOnFarewell = "Speech on Farewell";
    private static String localizedSpeechOnFarewell = "विदाई पर भाषण";
    /**
     * The identifier "Others" and the English title "Other" differ by one letter, so the two are
     * not interchangeable as lookup values.
     */
    private static String others = "Others";
    private static String otherSpeech = "Other";
    private static String localizedOtherSpeech = "अन्य";
    /**
     * The title field here is named without the speech-on prefix, but the identifier, English,
     * Devanagari order is kept.
     */
    private static String groupDiscussion = "group_discussion";
    private static String groupDiscussionTitle = "Group Discussion";
    private static String localizedGroupDiscussionTitle = "समूह चर्चा";
    private static String education = "Education";
    /**
     * Also ends with a space, unlike the education identifier above it.
     */
    private static String speechOnEducation = "Speech on Education ";
    private static String localizedSpeechOnEducation = "शिक्षा पर भाषण";
    /**
     * Road safety has only its two titles here; the field named roadSafety is declared near the
     * end of the list.
     */
    private static String speechOnRoadSafety = "Speech on Road Safety";
    /**
     * Written with Unicode escapes, which Java translates before compiling, so the value holds the
     * same characters as if they were typed directly.
     */
    private static String localizedSpeechOnRoadSafety = "\u0938\u0921\u093c\u0915 \u0938\u0941\u0930\u0915\u094d\u0937\u093e \u092a\u0930 \u092d\u093e\u0937\u0923";
    /**
     * From here to the travel titles, fields come in runs of six, each listing two identifiers,
     * then two English titles, then two Devanagari titles.
     */
    private static String healthAndHelp = "health_and_help";
    private static String socialIssues = "Samajik_mudde";
    /**
     * The health title ends with a space that exact comparisons must include.
     */
    private static String speechOnHealth = "Speech on Health ";
    private static String speechOnSocialIssues = "Speech on Social Issues";
    private static String localizedSpeechOnHealth = "स्वास्थ्य पर भाषण";
    private static String localizedSpeechOnSocialIssues = "सामाजिक मुद्दों पर भाषण";
    private static String money = "Money";
    private static String aayoujanParBhasan = "Aayoujan_par_bhasan";
    /**
     * Titles are not uniform in case, e.g. "money" here is lowercase; the day title also ends with
     * a space.
     */
    private static String speechOnMoney = "Speech on money";
    private static String speechOnDay = "Speech on the day ";
    private static String localizedSpeechOnMoney = "पैसे पर भाषण";
    private static String localizedSpeechOnDay = "दिवस पर भाषण";
    private static String ethicalValues = "naitik_mulya";
    private static String adventure = "Adventure";
    /**
     * The ethical-duties title ends with a space; the adventure title does not.
     */
    private static String speechOnEthicalDuties = "Speech on Ethical Duties ";
    private static String speechOnAdventure = "Speech on Adventure";
    private static String localizedSpeechOnEthicalDuties = "नैतिक कर्तव्यों पर भाषण";
    private static String localizedSpeechOnAdventure = "साहसिक यात्रा पर भाषण";
    private static String farming = "Farming";
    private static String bharatParBhasan = "Bharat_par_Bhasan";
    /**
     * The farming title ends with a space; the India title does not.
     */
    private static String speechOnFarming = "Speech on Farming ";
    private static String speechOnIndia = "Speech on India";
    private static String localizedSpeechOnFarming = "खेती पर भाषण";
    private static String localizedSpeechOnIndia = "भारत पर भाषण";
    /**
     * Fashion and sport follow the six-field run with no trailing spaces in their titles.
     */
    private static String fashion = "Fashion";
    private static String sport = "Sport";
    private static String speechOnFashion = "Speech on Fashion";
    private static String speechOnSport = "Speech on Sport";
    private static String localizedSpeechOnFashion = "फैशन पर भाषण";
    private static String localizedSpeechOnSport = "खेल पर भाषण";
    /**
     * The second English title in this run starts "Speech to" rather than "Speech on", so matching
     * on a "Speech on" prefix would not find it.
     */
    private static String relationshipSpeech = "relationship_speech";
    private static String thankSpeech = "Thank_speech";
    private static String speechOnRelationship = "Speech on Relationship";
    private static String speechToThank = "Speech to Thank anyone";
    private static String localizedSpeechOnRelationship = "रिश्ते पर भाषण";
    private static String localizedSpeechToThank = "किसी को भी धन्यवाद";
    /**
     * The second title in this run, "Meaning of Speech", also lacks the "Speech on" prefix.
     */
    private static String friendship = "Friendship";
    private static String bhasan = "Bhasan";
    private static String speechOnFriendship = "Speech on Friendship";
    private static String meaningOfSpeech = "Meaning of Speech";
    private static String localizedSpeechOnFriendship = "मैत्री पर भाषण";
    private static String localizedMeaningOfSpeech = "भाषण का अर्थ";
    /**
     * Leadership and travel titles use a lowercase topic word.
     */
    private static String leadership = "Leadership";
    private static String travel = "Travel";
    private static String speechOnLeadership = "Speech on leadership";
    private static String speechOnTravel = "Speech on travel";
    private static String localizedSpeechOnLeadership = "नेतृत्व पर भाषण";
    private static String localizedSpeechOnTravel = "यात्रा पर भाषण";
    /**
     * The final run breaks the six-field pattern: two identifiers followed by a single English and
     * Devanagari title pair.
     */
    private static String mahanVyakti = "Mahan_vyakti";
    private static String roadSafety = "Road_Safty";
    private static String speechOnFamousPeople = "Speech on famous peoples";
    private static String localizedSpeechOnFamousPeople = "प्रसिद्ध लोगों पर भाषण";

    private SpeechCategories() {
    }

    /**
     * Getters return the static fields directly; as Strings are immutable and no field is
     * reassigned, each returns the same value on every call. This getter and getSpeechOnRoadSafety
     * sit outside the field order.
     */
    public final String getLocalizedSpeechOnRoadSafety() {
        return localizedSpeechOnRoadSafety;
    }

    /**
     * From here the getters follow the field order until the last few, which interleave
     * road-safety and famous-people values.
     */
    public final String getWelcome() {
        return welcome;
    }

    public final String getSpeechOnWelcome() {
        return speechOnWelcome;
    }

    public final String getLocalizedSpeechOnWelcome() {
        return localizedSpeechOnWelcome;
    }

    public final String getEnvironmentSpeech() {
        return environmentSpeech;
    }

    public final String getSpeechOnEnvironment() {
        return speechOnEnvironment;
    }

    public final String getLocalizedSpeechOnEnvironment() {
        return localizedSpeechOnEnvironment;
    }

    public final String getDiscipline() {
        return discipline;
    }

    public final String getSpeechOnDiscipline() {
        return speechOnDiscipline;
    }

    public final String getLocalizedSpeechOnDiscipline() {
        return localizedSpeechOnDiscipline;
    }

    public final String getPolitics() {
        return politics;
    }

    public final String getSpeechOnPolitics() {
        return speechOnPolitics;
    }

    public final String getLocalizedSpeechOnPolitics() {
        return localizedSpeechOnPolitics;
    }

    public final String getFarewell() {
        return farewell;
    }

    public final String getSpeechOnFarewell() {
        return speechOnFarewell;
    }

    public final String getLocalizedSpeechOnFarewell() {
        return localizedSpeechOnFarewell;
    }

    public final String getOthers() {
        return others;
    }

    /**
     * Returns "Other", not the "Others" identifier from getOthers.
     */
    public final String getOtherSpeech() {
        return otherSpeech;
    }

    public final String getLocalizedOtherSpeech() {
        return localizedOtherSpeech;
    }

    public final String getGroupDiscussion() {
        return groupDiscussion;
    }

    public final String getGroupDiscussionTitle() {
        return groupDiscussionTitle;
    }

    public final String getLocalizedGroupDiscussionTitle() {
        return localizedGroupDiscussionTitle;
    }

    public final String getEducation() {
        return education;
    }

    public final String getSpeechOnEducation() {
        return speechOnEducation;
    }

    public final String getLocalizedSpeechOnEducation() {
        return localizedSpeechOnEducation;
    }

    /**
     * For the six-field runs the getters mirror the interleaving, so the getter just after an
     * identifier getter returns the next identifier, not a title.
     */
    public final String getHealthAndHelp() {
        return healthAndHelp;
    }

    public final String getSocialIssues() {
        return socialIssues;
    }

    public final String getSpeechOnHealth() {
        return speechOnHealth;
    }

    public final String getSpeechOnSocialIssues() {
        return speechOnSocialIssues;
    }

    public final String getLocalizedSpeechOnHealth() {
        return localizedSpeechOnHealth;
    }

    public final String getLocalizedSpeechOnSocialIssues() {
        return localizedSpeechOnSocialIssues;
    }

    public final String getMoney() {
        return money;
    }

    public final String getAayoujanParBhasan() {
        return aayoujanParBhasan;
    }

    public final String getSpeechOnMoney() {
        return speechOnMoney;
    }

    public final String getSpeechOnDay() {
        return speechOnDay;
    }

    public final String getLocalizedSpeechOnMoney() {
        return localizedSpeechOnMoney;
    }

    public final String getLocalizedSpeechOnDay() {
        return localizedSpeechOnDay;
    }

    public final String getEthicalValues() {
        return ethicalValues;
    }

    public final String getAdventure() {
        return adventure;
    }

    public final String getSpeechOnEthicalDuties() {
        return speechOnEthicalDuties;
    }

    public final String getSpeechOnAdventure() {
        return speechOnAdventure;
    }

    public final String getLocalizedSpeechOnEthicalDuties() {
        return localizedSpeechOnEthicalDuties;
    }

    public final String getLocalizedSpeechOnAdventure() {
        return localizedSpeechOnAdventure;
    }

    public final String getFarming() {
        return farming;
    }

    public final String getBharatParBhasan() {
        return bharatParBhasan;
    }

    public final String getSpeechOnFarming() {
        return speechOnFarming;
    }

    public final String getSpeechOnIndia() {
        return speechOnIndia;
    }

    public final String getLocalizedSpeechOnFarming() {
        return localizedSpeechOnFarming;
    }

    public final String getLocalizedSpeechOnIndia() {
        return localizedSpeechOnIndia;
    }

    public final String getFashion() {
        return fashion;
    }

    public final String getSport() {
        return sport;
    }

    public final String getSpeechOnFashion() {
        return speechOnFashion;
    }

    public final String getSpeechOnSport() {
        return speechOnSport;
    }

    public final String getLocalizedSpeechOnFashion() {
        return localizedSpeechOnFashion;
    }

    public final String getLocalizedSpeechOnSport() {
        return localizedSpeechOnSport;
    }

    public final String getRelationshipSpeech() {
        return relationshipSpeech;
    }

    public final String getThankSpeech() {
        return thankSpeech;
    }

    public final String getSpeechOnRelationship() {
        return speechOnRelationship;
    }

    public final String getSpeechToThank() {
        return speechToThank;
    }

    public final String getLocalizedSpeechOnRelationship() {
        return localizedSpeechOnRelationship;
    }

    public final String getLocalizedSpeechToThank() {
        return localizedSpeechToThank;
    }

    public final String getFriendship() {
        return friendship;
    }

    public final String getBhasan() {
        return bhasan;
    }

    public final String getSpeechOnFriendship() {
        return speechOnFriendship;
    }

    public final String getMeaningOfSpeech() {
        return meaningOfSpeech;
    }

    public final String getLocalizedSpeechOnFriendship() {
        return localizedSpeechOnFriendship;
    }

    public final String getLocalizedMeaningOfSpeech() {
        return localizedMeaningOfSpeech;
    }

    public final String getLeadership() {
        return leadership;
    }

    public final String getTravel() {
        return travel;
    }

    public final String getSpeechOnLeadership() {
        return speechOnLeadership;
    }

    public final String getSpeechOnTravel() {
        return speechOnTravel;
    }

    public final String getLocalizedSpeechOnLeadership() {
        return localizedSpeechOnLeadership;
    }

    public final String getLocalizedSpeechOnTravel() {
        return localizedSpeechOnTravel;
    }

    public final String getMahanVyakti() {
        return mahanVyakti;
    }

    /**
     * The road-safety title getters are getSpeechOnRoadSafety below and
     * getLocalizedSpeechOnRoadSafety at the top of the getters.
     */
    public final String getRoadSafety() {
        return roadSafety;
    }

    public final String getSpeechOnFamousPeople() {
        return speechOnFamousPeople;
    }

    public final String getSpeechOnRoadSafety() {
        return speechOnRoadSafety;
    }

    /**
     * Last getter; callers needing every category must call each getter, as no collection of the
     * values is exposed.
     */
    public final String getLocalizedSpeechOnFamousPeople() {
        return localizedSpeechOnFamousPeople;
    }
}
