/*
 * Holds three fixed tables of integer attribute ids and, for each table, named index constants
 * whose value equals the position they name, so THEME_ATTR_INDEX_12 is simply 12. Each constant
 * selects an entry as themeAttrIds[THEME_ATTR_INDEX_n], layoutAttrIds[LAYOUT_ATTR_INDEX_n] or
 * styleableAttrIds[STYLEABLE_ATTR_INDEX_n]. The tables share many values at different positions,
 * so each index group is valid only for its own array. Every value here is a literal.
 */
package unnamed;

/**
 * Every member is static final, but the array contents can still be written, and a write changes
 * the array for every reader.
 */
public final class ResourceIds6 {
    // Indices into themeAttrIds
    public static final int THEME_ATTR_INDEX_0 = 0;
    /**
     * The theme constants run from 0 to 59, matching the 60 entries of themeAttrIds, so
     * THEME_ATTR_INDEX_59 is the last valid index.
     */
    public static final int THEME_ATTR_INDEX_1 = 1;
    public static final int THEME_ATTR_INDEX_2 = 2;
    public static final int THEME_ATTR_INDEX_3 = 3;
    public static final int THEME_ATTR_INDEX_4 = 4;
    /**
     * Example: themeAttrIds[THEME_ATTR_INDEX_5] is 2130903107, the first entry after the five
     * smaller ids at indices 0 to 4.
     */
    public static final int THEME_ATTR_INDEX_5 = 5;
    /**
     * No constant names index 7; the next one is THEME_ATTR_INDEX_8, so themeAttrIds[7] is reached
     * only through the literal 7.
     */
    public static final int THEME_ATTR_INDEX_6 = 6;
    /**
     * themeAttrIds[8] is 2130903214, a value found in themeAttrIds but nowhere in
     * styleableAttrIds.
     */
    public static final int THEME_ATTR_INDEX_8 = 8;
    public static final int THEME_ATTR_INDEX_9 = 9;
    /**
     * From here through THEME_ATTR_INDEX_50 the entries run consecutively from 2130903404 to
     * 2130903444, so in that range themeAttrIds[n] equals 2130903394 plus n; for example, index 20
     * gives 2130903414.
     */
    public static final int THEME_ATTR_INDEX_10 = 10;
    public static final int THEME_ATTR_INDEX_11 = 11;
    public static final int THEME_ATTR_INDEX_12 = 12;
    public static final int THEME_ATTR_INDEX_13 = 13;
    public static final int THEME_ATTR_INDEX_14 = 14;
    public static final int THEME_ATTR_INDEX_15 = 15;
    public static final int THEME_ATTR_INDEX_16 = 16;
    public static final int THEME_ATTR_INDEX_17 = 17;
    public static final int THEME_ATTR_INDEX_18 = 18;
    public static final int THEME_ATTR_INDEX_19 = 19;
    public static final int THEME_ATTR_INDEX_20 = 20;
    public static final int THEME_ATTR_INDEX_21 = 21;
    public static final int THEME_ATTR_INDEX_22 = 22;
    public static final int THEME_ATTR_INDEX_23 = 23;
    public static final int THEME_ATTR_INDEX_24 = 24;
    public static final int THEME_ATTR_INDEX_25 = 25;
    public static final int THEME_ATTR_INDEX_26 = 26;
    public static final int THEME_ATTR_INDEX_27 = 27;
    public static final int THEME_ATTR_INDEX_28 = 28;
    public static final int THEME_ATTR_INDEX_29 = 29;
    public static final int THEME_ATTR_INDEX_30 = 30;
    public static final int THEME_ATTR_INDEX_31 = 31;
    public static final int THEME_ATTR_INDEX_32 = 32;
    public static final int THEME_ATTR_INDEX_33 = 33;
    public static final int THEME_ATTR_INDEX_34 = 34;
    public static final int THEME_ATTR_INDEX_35 = 35;
    public static final int THEME_ATTR_INDEX_36 = 36;
    public static final int THEME_ATTR_INDEX_37 = 37;
    public static final int THEME_ATTR_INDEX_38 = 38;
    public static final int THEME_ATTR_INDEX_39 = 39;
    public static final int THEME_ATTR_INDEX_40 = 40;
    public static final int THEME_ATTR_INDEX_41 = 41;
    public static final int THEME_ATTR_INDEX_42 = 42;
    public static final int THEME_ATTR_INDEX_43 = 43;
    public static final int THEME_ATTR_INDEX_44 = 44;
    public static final int THEME_ATTR_INDEX_45 = 45;
    public static final int THEME_ATTR_INDEX_46 = 46;
    public static final int THEME_ATTR_INDEX_47 = 47;
    public static final int THEME_ATTR_INDEX_48 = 48;
    public static final int THEME_ATTR_INDEX_49 = 49;
    public static final int THEME_ATTR_INDEX_50 = 50;
    /**
     * The consecutive run ends at index 50; themeAttrIds[51] is 2130903446, which skips
     * 2130903445.
     */
    public static final int THEME_ATTR_INDEX_51 = 51;
    public static final int THEME_ATTR_INDEX_52 = 52;
    public static final int THEME_ATTR_INDEX_53 = 53;
    public static final int THEME_ATTR_INDEX_54 = 54;
    public static final int THEME_ATTR_INDEX_55 = 55;
    public static final int THEME_ATTR_INDEX_56 = 56;
    public static final int THEME_ATTR_INDEX_57 = 57;
    public static final int THEME_ATTR_INDEX_58 = 58;
    /**
     * themeAttrIds[59] is 2130903464, the largest value in any of the three tables.
     */
    public static final int THEME_ATTR_INDEX_59 = 59;

    // Indices into layoutAttrIds
    public static final int LAYOUT_ATTR_INDEX_0 = 0;
    /**
     * layoutAttrIds has two entries, so 0 and 1 are its only valid indices; layoutAttrIds[1] is
     * 2130903278.
     */
    public static final int LAYOUT_ATTR_INDEX_1 = 1;

    // Indices into styleableAttrIds
    public static final int STYLEABLE_ATTR_INDEX_0 = 0;
    /**
     * The styleable constants index the 80 entries of styleableAttrIds and cover 0 to 8, 13 to 30
     * and 33 to 79.
     */
    public static final int STYLEABLE_ATTR_INDEX_1 = 1;
    public static final int STYLEABLE_ATTR_INDEX_2 = 2;
    public static final int STYLEABLE_ATTR_INDEX_3 = 3;
    public static final int STYLEABLE_ATTR_INDEX_4 = 4;
    public static final int STYLEABLE_ATTR_INDEX_5 = 5;
    public static final int STYLEABLE_ATTR_INDEX_6 = 6;
    public static final int STYLEABLE_ATTR_INDEX_7 = 7;
    public static final int STYLEABLE_ATTR_INDEX_8 = 8;
    /**
     * Indices 9 to 12 have no constant; styleableAttrIds[9] through [12] hold the same four values
     * as themeAttrIds[1] through [4].
     */
    public static final int STYLEABLE_ATTR_INDEX_13 = 13;
    public static final int STYLEABLE_ATTR_INDEX_14 = 14;
    public static final int STYLEABLE_ATTR_INDEX_15 = 15;
    public static final int STYLEABLE_ATTR_INDEX_16 = 16;
    public static final int STYLEABLE_ATTR_INDEX_17 = 17;
    public static final int STYLEABLE_ATTR_INDEX_18 = 18;
    public static final int STYLEABLE_ATTR_INDEX_19 = 19;
    public static final int STYLEABLE_ATTR_INDEX_20 = 20;
    public static final int STYLEABLE_ATTR_INDEX_21 = 21;
    public static final int STYLEABLE_ATTR_INDEX_22 = 22;
    public static final int STYLEABLE_ATTR_INDEX_23 = 23;
    public static final int STYLEABLE_ATTR_INDEX_24 = 24;
    public static final int STYLEABLE_ATTR_INDEX_25 = 25;
    public static final int STYLEABLE_ATTR_INDEX_26 = 26;
    /**
     * Example: STYLEABLE_ATTR_INDEX_27 selects 2130903107, the value themeAttrIds holds at
     * THEME_ATTR_INDEX_5, which shows why indices must not be swapped between arrays.
     */
    public static final int STYLEABLE_ATTR_INDEX_27 = 27;
    public static final int STYLEABLE_ATTR_INDEX_28 = 28;
    public static final int STYLEABLE_ATTR_INDEX_29 = 29;
    public static final int STYLEABLE_ATTR_INDEX_30 = 30;
    /**
     * Indices 31 and 32 have no constant; they hold 2130903404 and 2130903405.
     */
    public static final int STYLEABLE_ATTR_INDEX_33 = 33;
    /**
     * From index 31 to 71 the entries run consecutively from 2130903404 to 2130903444, so in that
     * range styleableAttrIds[n] equals 2130903373 plus n; index 34 gives 2130903407.
     */
    public static final int STYLEABLE_ATTR_INDEX_34 = 34;
    public static final int STYLEABLE_ATTR_INDEX_35 = 35;
    public static final int STYLEABLE_ATTR_INDEX_36 = 36;
    public static final int STYLEABLE_ATTR_INDEX_37 = 37;
    public static final int STYLEABLE_ATTR_INDEX_38 = 38;
    public static final int STYLEABLE_ATTR_INDEX_39 = 39;
    public static final int STYLEABLE_ATTR_INDEX_40 = 40;
    public static final int STYLEABLE_ATTR_INDEX_41 = 41;
    public static final int STYLEABLE_ATTR_INDEX_42 = 42;
    public static final int STYLEABLE_ATTR_INDEX_43 = 43;
    public static final int STYLEABLE_ATTR_INDEX_44 = 44;
    public static final int STYLEABLE_ATTR_INDEX_45 = 45;
    public static final int STYLEABLE_ATTR_INDEX_46 = 46;
    public static final int STYLEABLE_ATTR_INDEX_47 = 47;
    public static final int STYLEABLE_ATTR_INDEX_48 = 48;
    public static final int STYLEABLE_ATTR_INDEX_49 = 49;
    public static final int STYLEABLE_ATTR_INDEX_50 = 50;
    public static final int STYLEABLE_ATTR_INDEX_51 = 51;
    public static final int STYLEABLE_ATTR_INDEX_52 = 52;
    public static final int STYLEABLE_ATTR_INDEX_53 = 53;
    public static final int STYLEABLE_ATTR_INDEX_54 = 54;
    public static final int STYLEABLE_ATTR_INDEX_55 = 55;
    public static final int STYLEABLE_ATTR_INDEX_56 = 56;
    public static final int STYLEABLE_ATTR_INDEX_57 = 57;
    public static final int STYLEABLE_ATTR_INDEX_58 = 58;
    public static final int STYLEABLE_ATTR_INDEX_59 = 59;
    public static final int STYLEABLE_ATTR_INDEX_60 = 60;
    public static final int STYLEABLE_ATTR_INDEX_61 = 61;
    public static final int STYLEABLE_ATTR_INDEX_62 = 62;
    public static final int STYLEABLE_ATTR_INDEX_63 = 63;
    public static final int STYLEABLE_ATTR_INDEX_64 = 64;
    public static final int STYLEABLE_ATTR_INDEX_65 = 65;
    public static final int STYLEABLE_ATTR_INDEX_66 = 66;
    public static final int STYLEABLE_ATTR_INDEX_67 = 67;
    public static final int STYLEABLE_ATTR_INDEX_68 = 68;
    public static final int STYLEABLE_ATTR_INDEX_69 = 69;
    public static final int STYLEABLE_ATTR_INDEX_70 = 70;
    public static final int STYLEABLE_ATTR_INDEX_71 = 71;
    public static final int STYLEABLE_ATTR_INDEX_72 = 72;
    public static final int STYLEABLE_ATTR_INDEX_73 = 73;
    public static final int STYLEABLE_ATTR_INDEX_74 = 74;
    public static final int STYLEABLE_ATTR_INDEX_75 = 75;
    public static final int STYLEABLE_ATTR_INDEX_76 = 76;
    public static final int STYLEABLE_ATTR_INDEX_77 = 77;
    public static final int STYLEABLE_ATTR_INDEX_78 = 78;
    /**
     * styleableAttrIds[79] is 2130903456, which themeAttrIds holds at index 58.
     */
    public static final int STYLEABLE_ATTR_INDEX_79 = 79;

    /**
     * 60 entries in ascending order. Inserting or removing a value shifts every later position, so
     * each THEME_ATTR_INDEX constant after that point would select a different entry.
     */
    public static final int[] themeAttrIds = new int[] {
            16842948, 16843039, 16843040, 16843071, 16843072, 2130903107, 2130903108, 2130903158, 2130903214,
            2130903215, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409, 2130903410,
            2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417, 2130903418,
            2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425, 2130903426,
            2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432, 2130903433, 2130903434,
            2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441, 2130903442,
            2130903443, 2130903444, 2130903446, 2130903447, 2130903451, 2130903452, 2130903453, 2130903454,
            2130903455, 2130903456, 2130903464
    };

    /**
     * Two entries in ascending order, indexed by LAYOUT_ATTR_INDEX_0 and LAYOUT_ATTR_INDEX_1.
     */
    public static final int[] layoutAttrIds = new int[] {
            2130903216, 2130903278
    };

    /**
     * 80 entries in ascending order. The first entry equals themeAttrIds[0], but most later
     * positions differ between the two arrays, so values here must be reached with this array's
     * own index constants. Inserting or removing a value shifts every later index here, as in
     * themeAttrIds.
     */
    public static final int[] styleableAttrIds = new int[] {
            16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 16843556,
            16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130903107, 2130903108,
            2130903158, 2130903215, 2130903404, 2130903405, 2130903406, 2130903407, 2130903408, 2130903409,
            2130903410, 2130903411, 2130903412, 2130903413, 2130903414, 2130903415, 2130903416, 2130903417,
            2130903418, 2130903419, 2130903420, 2130903421, 2130903422, 2130903423, 2130903424, 2130903425,
            2130903426, 2130903427, 2130903428, 2130903429, 2130903430, 2130903431, 2130903432, 2130903433,
            2130903434, 2130903435, 2130903436, 2130903437, 2130903438, 2130903439, 2130903440, 2130903441,
            2130903442, 2130903443, 2130903444, 2130903446, 2130903447, 2130903451, 2130903452, 2130903453,
            2130903454, 2130903455, 2130903456
    };
}
