/*
 * Holds named drinking-game rules and the static tables that map card ranks to them: the built-in
 * list, a user-added custom list, a default rank mapping and the current rank mapping that cards
 * read. The current and custom tables are turned into text by the encode methods and read back by
 * the two set...FromEncodedString methods. Each rule is written as its name tokens, a "-", its
 * description tokens, then a ".". All the tables are shared mutable statics used by the deck and
 * the settings screens.
 */
package com.melvenia.kingscup.game;

import java.util.ArrayList;
import java.util.Scanner;

public class Rule {

    public static Rule nominateTwo = new Rule("Nominate 2", "Nominate two drinks to someone.");
    public static Rule nominateThree = new Rule("Nominate 3", "Nominate three drinks to someone.");
    public static Rule girlsDrink = new Rule("Girls drink", "All girls drink.");
    public static Rule guysDrink = new Rule("Guys drink", "All guys drink.");
    public static Rule questionMaster = new Rule("Question Master", "If anybody answers a question from you, they must drink.");
    public static Rule snakeEyes = new Rule("Snake Eyes", "If anyone looks you in the eyes, they must drink.");
    public static Rule categories = new Rule("Categories", "Choose a category (eg cars), then give an example (eg Ford Mustang) this goes around the circle until someone incorrectly answers or fails to answer. They must drink.");
    public static Rule slave = new Rule("Slave", "You are now the slave, whenever anyone needs a drink, you're up!");
    public static Rule ruleCard = new Rule("Rule card", "Make a rule that all players must abide by. The rule cannot single out anyone (it has to affect everyone evenly).");
    public static Rule thumbMaster = new Rule("Thumb Master", "Whenever you place your thumb down on anything, everyone must do the same, last person drinks.");
    public static Rule waterfall = new Rule("Waterfall", "Start drinking, everyone else must start as well, only when you stop can everyone else stop.");
    public static Rule neverHaveIEver = new Rule("Never have I ever", "Say something you have never done, every player that has done it must drink.");
    public static Rule mate = new Rule("Mate", "Nominate a mate, whenever you drink, they must also drink.");
    public static Rule vessel = new Rule("Vessel", "Fill the kings cup with some of your own drink.");

    /**
     * Built-in rules in the order shown to the user; getAllRulesAsString lists these first and the
     * custom rules after them, and ChangeRulePreference.setRule relies on that same order to turn
     * a chosen position back into a rule.
     */
    public static Rule[] rules = {Rule.nominateTwo, Rule.nominateThree, Rule.girlsDrink, Rule.guysDrink,
            Rule.questionMaster, Rule.snakeEyes, Rule.categories, Rule.slave, Rule.ruleCard, Rule.thumbMaster, Rule.waterfall, Rule.neverHaveIEver, Rule.mate, Rule.vessel};

    public static ArrayList<Rule> customRules = new ArrayList<>();

    /**
     * Thirteen entries, one per rank position from TWO to ACE; for example, position 12 (ACE) is
     * waterfall.
     */
    public static Rule[] defaultRules = {Rule.nominateTwo, Rule.nominateThree, Rule.girlsDrink, Rule.thumbMaster,
            Rule.guysDrink, Rule.categories, Rule.mate, Rule.neverHaveIEver, Rule.ruleCard, Rule.slave,
            Rule.questionMaster, Rule.vessel, Rule.waterfall,};

    /**
     * Starts with the same rules as defaultRules but is a separate array; the settings screens
     * replace it and setCurrentRulesFromEncodedString overwrites it slot by slot.
     */
    public static Rule[] currentRules = {Rule.nominateTwo, Rule.nominateThree, Rule.girlsDrink, Rule.thumbMaster,
            Rule.guysDrink, Rule.categories, Rule.mate, Rule.neverHaveIEver, Rule.ruleCard, Rule.slave,
            Rule.questionMaster, Rule.vessel, Rule.waterfall,};


    private String name;
    private String ruleDescription;

    public Rule(String name, String ruleDescription) {
        this.name = name;
        this.ruleDescription = ruleDescription;
    }

    public String getDescription() {
        return ruleDescription;
    }

    public String getName() {
        return name;
    }

    public static String[] getCurrentRulesAsString() {
        String[] rules = new String[currentRules.length];
        for (int i = 0; i < currentRules.length; i ++) {
            rules[i] = currentRules[i].getName();
        }
        return rules;
    }

    public static String[] getAllRulesAsString() {
        // Built-in names fill the first rules.length slots and custom names follow, so list
        // position p maps to rules[p] or to customRules[p - rules.length].
        String[] stringRules = new String[rules.length + customRules.size()];
        for (int i = 0; i < rules.length; i ++) {
            stringRules[i] = rules[i].getName();
        }

        for (int j = 0; j < customRules.size(); j ++) {
            stringRules[j + rules.length] = customRules.get(j).getName();
        }
        return stringRules;
    }

    @Override
    public String toString(){
        return name;
    }

    /**
     * The parsers split on the first standalone "-" token, so escape marks the standalone "-" and
     * "." tokens of a name or description.
     */
    public String encode() {
        return escape(name) + " - " + escape(ruleDescription);
    }

    /**
     * Puts a backslash before each standalone token of backslashes and one "-" or ".", so no such
     * token is taken for a separator; unescape takes it off again.
     */
    private static String escape(String text) {
        // Matches a whole token, bounded by whitespace or the ends of the text, made of zero or
        // more backslashes and then one "-" or "."; "$1" keeps that token and one backslash is put
        // before it, so "-" becomes "\-" and "\." becomes "\\.".
        return text.replaceAll("(?<![^\\p{javaWhitespace}])(\\\\*[-.])(?![^\\p{javaWhitespace}])", "\\\\$1");
    }

    private static String unescape(String token) {
        // Removes one leading backslash from a token made of one or more backslashes followed by
        // "-" or ".", reversing escape; for example "\\-" becomes "\-". Any other token passes
        // through unchanged.
        return token.matches("\\\\+[-.]") ? token.substring(1) : token;
    }

    /**
     * Each rule is followed by " . ". The parsers end a description at the first standalone "."
     * token.
     */
    public static String encodeCurrentRules() {
        String encodedString = "";
        for (int i = 0; i < currentRules.length; i++) {
            encodedString += currentRules[i].encode() + " . ";
        }
        return encodedString;
    }

    public static String encodeCustomRules() {
        String encodedString = "";
        for (int i = 0; i < customRules.size(); i++) {
            encodedString += customRules.get(i).encode() + " . ";
        }
        return encodedString;
    }

    public static void setCustomRulesFromEncodedString(String encodedString) {

        // Clearing first means the loaded list replaces the custom rules instead of adding to
        // them.
        customRules.clear();

        Scanner s = new Scanner(encodedString);
        String name = "";
        String description = "";
        String nextToken;

        System.out.println("encodedString: " + encodedString);

        while (s.hasNext()) {
            // Tokens are joined with single spaces and a trailing space, so runs of whitespace are
            // not kept and each loaded name and description ends with a space.
            name = "";
            description = "";
            nextToken = s.next();

            // A rule cut off before its "-" or "." makes s.next() throw NoSuchElementException.
            while (!nextToken.equals("-")) {
                name += unescape(nextToken) + " ";
                nextToken = s.next();
            }

            nextToken = s.next();

            while (!nextToken.equals(".")) {
                description += unescape(nextToken) + " ";
                nextToken = s.next();
            }
            customRules.add(new Rule(name, description));
        }
    }

    public static void setCurrentRulesFromEncodedString(String encodedString) {
        Scanner s = new Scanner(encodedString);
        String name = "";
        String description = "";
        String nextToken;
        int counter = 0;

        while (s.hasNext()) {
            name = "";
            description = "";
            nextToken = s.next();

            while (!nextToken.equals("-")) {
                name += unescape(nextToken) + " ";
                nextToken = s.next();
            }

            nextToken = s.next();

            while (!nextToken.equals(".")) {
                description += unescape(nextToken) + " ";
                nextToken = s.next();
            }
            // Overwrites currentRules in place, position by position; text holding more than 13
            // rules runs past the array and throws, and text holding fewer leaves the later
            // positions as they were.
            currentRules[counter] = new Rule(name, description);
            counter ++;
        }

    }

}
