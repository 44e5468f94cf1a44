/*
 * Integer constants under letter names, plus named aliases of string resources from the app's R
 * class. The lettered constants are fixed literals, declared by letter and then by suffix, but
 * their numeric order differs from that declaration order. Every lettered literal is distinct, so
 * no two lettered names compare equal. countryPlaceholder reuses idUpperQ3 instead of holding a
 * value of its own, and the R.string aliases take whatever values the build assigns.
 */
package unnamed;

/**
 * In numeric order the lettered constants run as follows: lowercase singles, then uppercase
 * singles, then for each suffix 0 to 6 the lowercase column followed by the uppercase column. Each
 * column rises from A to Z.
 */
public final class PermissionConstants {

    /**
     * The uppercase singles span 2131689498 to 2131689524. idUpperA is one above idLowerZ
     * (2131689497).
     */
    public static final int idUpperA = 2131689498;
    public static final int idUpperB = 2131689499;
    public static final int idUpperC = 2131689500;
    public static final int idUpperD = 2131689501;
    public static final int idUpperE = 2131689502;
    public static final int idUpperF = 2131689503;
    public static final int idUpperG = 2131689504;
    public static final int idUpperH = 2131689505;
    public static final int idUpperI = 2131689506;
    public static final int idUpperJ = 2131689507;
    public static final int idUpperK = 2131689508;
    public static final int idUpperL = 2131689509;
    public static final int idUpperM = 2131689510;
    public static final int idUpperN = 2131689511;
    public static final int idUpperO = 2131689512;
    public static final int idUpperP = 2131689513;
    public static final int idUpperQ = 2131689514;
    public static final int idUpperR = 2131689515;
    /**
     * 2131689516 is unused: idUpperR is 2131689515 and idUpperS is 2131689517. So these values
     * cannot be computed as idUpperA plus the letter's offset.
     */
    public static final int idUpperS = 2131689517;
    public static final int idUpperT = 2131689518;
    public static final int idUpperU = 2131689519;
    public static final int idUpperV = 2131689520;
    public static final int idUpperW = 2131689521;
    public static final int idUpperX = 2131689522;
    public static final int idUpperY = 2131689523;
    public static final int idUpperZ = 2131689524;

    /**
     * The lowercase singles are 26 consecutive values, from idLowerA = 2131689472 to idLowerZ =
     * 2131689497, and are the smallest literals here. For example, idLowerE = 2131689472 + 4.
     */
    public static final int idLowerA = 2131689472;
    public static final int idLowerB = 2131689473;
    public static final int idLowerC = 2131689474;
    public static final int idLowerD = 2131689475;
    public static final int idLowerE = 2131689476;
    public static final int idLowerF = 2131689477;
    public static final int idLowerG = 2131689478;
    public static final int idLowerH = 2131689479;
    public static final int idLowerI = 2131689480;
    public static final int idLowerJ = 2131689481;
    public static final int idLowerK = 2131689482;
    public static final int idLowerL = 2131689483;
    public static final int idLowerM = 2131689484;
    public static final int idLowerN = 2131689485;
    public static final int idLowerO = 2131689486;
    public static final int idLowerP = 2131689487;
    public static final int idLowerQ = 2131689488;
    public static final int idLowerR = 2131689489;
    public static final int idLowerS = 2131689490;
    public static final int idLowerT = 2131689491;
    public static final int idLowerU = 2131689492;
    public static final int idLowerV = 2131689493;
    public static final int idLowerW = 2131689494;
    public static final int idLowerX = 2131689495;
    public static final int idLowerY = 2131689496;
    public static final int idLowerZ = 2131689497;

    /**
     * Uppercase groups A to K have suffixes 0 to 6, while L to Z stop at 5. idUpperA0 = 2131689551
     * directly follows idLowerZ0 = 2131689550.
     */
    public static final int idUpperA0 = 2131689551;
    /**
     * The uppercase 1 column is gap-free, running from 2131689605 here to idUpperZ1 = 2131689630,
     * and starts right after idLowerZ1 = 2131689604.
     */
    public static final int idUpperA1 = 2131689605;
    public static final int idUpperA2 = 2131689659;
    public static final int idUpperA3 = 2131689923;
    public static final int idUpperA4 = 2131690876;
    public static final int idUpperA5 = 2131691613;
    /**
     * idUpperA6 = 2131692299 begins the uppercase 6 column, which ends at K. After B6 =
     * 2131692347, the values from C6 = 2131692405 to K6 = 2131692413 are consecutive.
     */
    public static final int idUpperA6 = 2131692299;

    /**
     * idUpperB0 = 2131689553 is two above idUpperA0 because 2131689552 is unused. idUpperA3 and
     * idUpperB3 (2131689923 and 2131690055) lie far below idUpperC3.
     */
    public static final int idUpperB0 = 2131689553;
    public static final int idUpperB1 = 2131689606;
    public static final int idUpperB2 = 2131689660;
    public static final int idUpperB3 = 2131690055;
    public static final int idUpperB4 = 2131690880;
    public static final int idUpperB5 = 2131691614;
    public static final int idUpperB6 = 2131692347;

    /**
     * From C3 on, the uppercase 3 column is nearly dense: C3 to J3 cover 2131690732 to 2131690740
     * with only 2131690734 missing.
     */
    public static final int idUpperC0 = 2131689554;
    public static final int idUpperC1 = 2131689607;
    public static final int idUpperC2 = 2131689661;
    public static final int idUpperC3 = 2131690732;
    public static final int idUpperC4 = 2131690881;
    public static final int idUpperC5 = 2131691615;
    public static final int idUpperC6 = 2131692405;

    public static final int idUpperD0 = 2131689555;
    public static final int idUpperD1 = 2131689608;
    public static final int idUpperD2 = 2131689662;
    public static final int idUpperD3 = 2131690733;
    public static final int idUpperD4 = 2131690884;
    public static final int idUpperD5 = 2131691616;
    public static final int idUpperD6 = 2131692406;

    public static final int idUpperE0 = 2131689556;
    public static final int idUpperE1 = 2131689609;
    public static final int idUpperE2 = 2131689663;
    public static final int idUpperE3 = 2131690735;
    public static final int idUpperE4 = 2131690886;
    public static final int idUpperE5 = 2131691617;
    public static final int idUpperE6 = 2131692407;

    public static final int idUpperF0 = 2131689557;
    public static final int idUpperF1 = 2131689610;
    public static final int idUpperF2 = 2131689664;
    public static final int idUpperF3 = 2131690736;
    public static final int idUpperF4 = 2131690887;
    public static final int idUpperF5 = 2131691618;
    public static final int idUpperF6 = 2131692408;

    public static final int idUpperG0 = 2131689558;
    public static final int idUpperG1 = 2131689611;
    public static final int idUpperG2 = 2131689665;
    public static final int idUpperG3 = 2131690737;
    public static final int idUpperG4 = 2131690890;
    public static final int idUpperG5 = 2131691619;
    public static final int idUpperG6 = 2131692409;

    public static final int idUpperH0 = 2131689559;
    public static final int idUpperH1 = 2131689612;
    public static final int idUpperH2 = 2131689666;
    public static final int idUpperH3 = 2131690738;
    public static final int idUpperH4 = 2131690900;
    public static final int idUpperH5 = 2131691620;
    public static final int idUpperH6 = 2131692410;

    public static final int idUpperI0 = 2131689560;
    public static final int idUpperI1 = 2131689613;
    public static final int idUpperI2 = 2131689667;
    public static final int idUpperI3 = 2131690739;
    public static final int idUpperI4 = 2131690901;
    public static final int idUpperI5 = 2131691621;
    public static final int idUpperI6 = 2131692411;

    public static final int idUpperJ0 = 2131689561;
    public static final int idUpperJ1 = 2131689614;
    /**
     * The uppercase 2 column jumps here, from idUpperI2 = 2131689667 to idUpperJ2 = 2131689720.
     */
    public static final int idUpperJ2 = 2131689720;
    public static final int idUpperJ3 = 2131690740;
    public static final int idUpperJ4 = 2131690902;
    public static final int idUpperJ5 = 2131691622;
    public static final int idUpperJ6 = 2131692412;

    /**
     * K is the last uppercase group with a 6 suffix, and idUpperK6 = 2131692413 is the largest
     * literal in the class.
     */
    public static final int idUpperK0 = 2131689562;
    public static final int idUpperK1 = 2131689615;
    public static final int idUpperK2 = 2131689721;
    public static final int idUpperK3 = 2131690745;
    public static final int idUpperK4 = 2131690903;
    public static final int idUpperK5 = 2131691623;
    public static final int idUpperK6 = 2131692413;

    /**
     * 2131689563 is unused, so idUpperL0 is 2131689564 while idUpperK0 is 2131689562. Groups from
     * L on have no 6 suffix.
     */
    public static final int idUpperL0 = 2131689564;
    public static final int idUpperL1 = 2131689616;
    public static final int idUpperL2 = 2131689722;
    public static final int idUpperL3 = 2131690746;
    public static final int idUpperL4 = 2131690904;
    public static final int idUpperL5 = 2131691624;

    public static final int idUpperM0 = 2131689565;
    public static final int idUpperM1 = 2131689617;
    /**
     * After J2, the uppercase 2 column rises in uneven steps, for example idUpperL2 = 2131689722
     * and idUpperM2 = 2131689726.
     */
    public static final int idUpperM2 = 2131689726;
    public static final int idUpperM3 = 2131690747;
    public static final int idUpperM4 = 2131690905;
    public static final int idUpperM5 = 2131691625;

    public static final int idUpperN0 = 2131689566;
    public static final int idUpperN1 = 2131689618;
    public static final int idUpperN2 = 2131689727;
    public static final int idUpperN3 = 2131690750;
    public static final int idUpperN4 = 2131690908;
    public static final int idUpperN5 = 2131691626;

    public static final int idUpperO0 = 2131689567;
    public static final int idUpperO1 = 2131689619;
    public static final int idUpperO2 = 2131689731;
    public static final int idUpperO3 = 2131690751;
    public static final int idUpperO4 = 2131690910;
    public static final int idUpperO5 = 2131691627;

    public static final int idUpperP0 = 2131689568;
    public static final int idUpperP1 = 2131689620;
    public static final int idUpperP2 = 2131689732;
    public static final int idUpperP3 = 2131690752;
    public static final int idUpperP4 = 2131690911;
    public static final int idUpperP5 = 2131691628;

    public static final int idUpperQ0 = 2131689569;
    public static final int idUpperQ1 = 2131689621;
    public static final int idUpperQ2 = 2131689733;
    /**
     * idUpperQ3 is also exported as countryPlaceholder, so changing its value changes that alias
     * too.
     */
    public static final int idUpperQ3 = 2131690755;
    public static final int idUpperQ4 = 2131690913;
    public static final int idUpperQ5 = 2131691629;

    public static final int idUpperR0 = 2131689570;
    public static final int idUpperR1 = 2131689622;
    public static final int idUpperR2 = 2131689734;
    public static final int idUpperR3 = 2131690757;
    public static final int idUpperR4 = 2131690915;
    /**
     * idUpperR5 = 2131691642 breaks the uppercase 5 run, which is consecutive from idUpperA5 =
     * 2131691613 to idUpperQ5 = 2131691629.
     */
    public static final int idUpperR5 = 2131691642;

    public static final int idUpperS0 = 2131689571;
    public static final int idUpperS1 = 2131689623;
    public static final int idUpperS2 = 2131689735;
    public static final int idUpperS3 = 2131690759;
    public static final int idUpperS4 = 2131690917;
    public static final int idUpperS5 = 2131691697;

    public static final int idUpperT0 = 2131689572;
    public static final int idUpperT1 = 2131689624;
    public static final int idUpperT2 = 2131689740;
    public static final int idUpperT3 = 2131690760;
    public static final int idUpperT4 = 2131690919;
    public static final int idUpperT5 = 2131691698;

    public static final int idUpperU0 = 2131689573;
    public static final int idUpperU1 = 2131689625;
    public static final int idUpperU2 = 2131689741;
    public static final int idUpperU3 = 2131690766;
    public static final int idUpperU4 = 2131690925;
    public static final int idUpperU5 = 2131691784;

    public static final int idUpperV0 = 2131689574;
    public static final int idUpperV1 = 2131689626;
    public static final int idUpperV2 = 2131689744;
    public static final int idUpperV3 = 2131690768;
    public static final int idUpperV4 = 2131690927;
    public static final int idUpperV5 = 2131691785;

    public static final int idUpperW0 = 2131689575;
    public static final int idUpperW1 = 2131689627;
    public static final int idUpperW2 = 2131689745;
    public static final int idUpperW3 = 2131690772;
    public static final int idUpperW4 = 2131690935;
    public static final int idUpperW5 = 2131691787;

    public static final int idUpperX0 = 2131689576;
    public static final int idUpperX1 = 2131689628;
    public static final int idUpperX2 = 2131689746;
    public static final int idUpperX3 = 2131690776;
    public static final int idUpperX4 = 2131690936;
    public static final int idUpperX5 = 2131691864;

    public static final int idUpperY0 = 2131689577;
    public static final int idUpperY1 = 2131689629;
    public static final int idUpperY2 = 2131689747;
    public static final int idUpperY3 = 2131690779;
    /**
     * The two widest steps of the uppercase 4 column lead up to idUpperY4 = 2131690961 and
     * idUpperZ4 = 2131691048.
     */
    public static final int idUpperY4 = 2131690961;
    public static final int idUpperY5 = 2131691902;

    public static final int idUpperZ0 = 2131689578;
    public static final int idUpperZ1 = 2131689630;
    public static final int idUpperZ2 = 2131689748;
    public static final int idUpperZ3 = 2131690780;
    /**
     * idUpperZ4 = 2131691048 is the highest value in the suffix-4 columns and sits below idLowerA5
     * = 2131691072.
     */
    public static final int idUpperZ4 = 2131691048;
    /**
     * idUpperZ5 = 2131691903 is one below idLowerA6 = 2131691904, where the suffix-6 columns
     * begin.
     */
    public static final int idUpperZ5 = 2131691903;
    
    /**
     * Every lowercase group has suffixes 0 to 6. idLowerA0 = 2131689525 is one above idUpperZ
     * (2131689524), and the lowercase 0 column is consecutive through idLowerZ0 = 2131689550.
     */
    public static final int idLowerA0 = 2131689525;
    /**
     * The lowercase 1 column is 26 consecutive values, from idLowerA1 = 2131689579 to idLowerZ1 =
     * 2131689604.
     */
    public static final int idLowerA1 = 2131689579;
    public static final int idLowerA2 = 2131689631;
    /**
     * idLowerA3 = 2131689749 follows idUpperZ2 = 2131689748 directly, so the suffix-3 columns
     * start right after the suffix-2 columns.
     */
    public static final int idLowerA3 = 2131689749;
    /**
     * idLowerA4 = 2131690782 is two above idUpperZ3 (2131690780), because 2131690781 is unused.
     */
    public static final int idLowerA4 = 2131690782;
    public static final int idLowerA5 = 2131691072;
    public static final int idLowerA6 = 2131691904;

    public static final int idLowerB0 = 2131689526;
    public static final int idLowerB1 = 2131689580;
    public static final int idLowerB2 = 2131689632;
    public static final int idLowerB3 = 2131689750;
    public static final int idLowerB4 = 2131690788;
    public static final int idLowerB5 = 2131691140;
    public static final int idLowerB6 = 2131691905;

    public static final int idLowerC0 = 2131689527;
    public static final int idLowerC1 = 2131689581;
    public static final int idLowerC2 = 2131689633;
    public static final int idLowerC3 = 2131689751;
    public static final int idLowerC4 = 2131690790;
    public static final int idLowerC5 = 2131691141;
    public static final int idLowerC6 = 2131691906;

    public static final int idLowerD0 = 2131689528;
    public static final int idLowerD1 = 2131689582;
    public static final int idLowerD2 = 2131689634;
    public static final int idLowerD3 = 2131689752;
    public static final int idLowerD4 = 2131690792;
    public static final int idLowerD5 = 2131691167;
    public static final int idLowerD6 = 2131691907;

    public static final int idLowerE0 = 2131689529;
    public static final int idLowerE1 = 2131689583;
    public static final int idLowerE2 = 2131689635;
    public static final int idLowerE3 = 2131689753;
    public static final int idLowerE4 = 2131690793;
    /**
     * The steps leading to idLowerE5 = 2131691284 and idLowerF5 = 2131691573 are the widest in the
     * lowercase 5 column.
     */
    public static final int idLowerE5 = 2131691284;
    public static final int idLowerE6 = 2131691915;

    public static final int idLowerF0 = 2131689530;
    public static final int idLowerF1 = 2131689584;
    public static final int idLowerF2 = 2131689636;
    public static final int idLowerF3 = 2131689754;
    public static final int idLowerF4 = 2131690794;
    public static final int idLowerF5 = 2131691573;
    public static final int idLowerF6 = 2131691916;

    public static final int idLowerG0 = 2131689531;
    public static final int idLowerG1 = 2131689585;
    /**
     * 2131689637 is unused, so idLowerG2 = 2131689638 is two above idLowerF2. 2131689642 is
     * likewise skipped before idLowerK2 = 2131689643.
     */
    public static final int idLowerG2 = 2131689638;
    public static final int idLowerG3 = 2131689755;
    public static final int idLowerG4 = 2131690795;
    /**
     * The lowercase 5 values are sparse from A5 to G5 and then consecutive from idLowerG5 =
     * 2131691593 to idLowerZ5 = 2131691612.
     */
    public static final int idLowerG5 = 2131691593;
    public static final int idLowerG6 = 2131691917;

    public static final int idLowerH0 = 2131689532;
    public static final int idLowerH1 = 2131689586;
    public static final int idLowerH2 = 2131689639;
    public static final int idLowerH3 = 2131689756;
    public static final int idLowerH4 = 2131690798;
    public static final int idLowerH5 = 2131691594;
    /**
     * The lowercase 6 column jumps from idLowerG6 = 2131691917 to idLowerH6 = 2131692006, then
     * runs consecutively to idLowerQ6 = 2131692015.
     */
    public static final int idLowerH6 = 2131692006;

    public static final int idLowerI0 = 2131689533;
    public static final int idLowerI1 = 2131689587;
    public static final int idLowerI2 = 2131689640;
    public static final int idLowerI3 = 2131689757;
    /**
     * idLowerI4 = 2131690825 is a large step up from idLowerH4 = 2131690798, and the lowercase 4
     * values rise unevenly throughout.
     */
    public static final int idLowerI4 = 2131690825;
    public static final int idLowerI5 = 2131691595;
    public static final int idLowerI6 = 2131692007;

    public static final int idLowerJ0 = 2131689534;
    public static final int idLowerJ1 = 2131689588;
    public static final int idLowerJ2 = 2131689641;
    public static final int idLowerJ3 = 2131689758;
    public static final int idLowerJ4 = 2131690826;
    public static final int idLowerJ5 = 2131691596;
    public static final int idLowerJ6 = 2131692008;

    public static final int idLowerK0 = 2131689535;
    public static final int idLowerK1 = 2131689589;
    public static final int idLowerK2 = 2131689643;
    public static final int idLowerK3 = 2131689759;
    public static final int idLowerK4 = 2131690827;
    public static final int idLowerK5 = 2131691597;
    public static final int idLowerK6 = 2131692009;

    public static final int idLowerL0 = 2131689536;
    public static final int idLowerL1 = 2131689590;
    public static final int idLowerL2 = 2131689644;
    public static final int idLowerL3 = 2131689760;
    public static final int idLowerL4 = 2131690833;
    public static final int idLowerL5 = 2131691598;
    public static final int idLowerL6 = 2131692010;

    public static final int idLowerM0 = 2131689537;
    public static final int idLowerM1 = 2131689591;
    public static final int idLowerM2 = 2131689645;
    public static final int idLowerM3 = 2131689761;
    public static final int idLowerM4 = 2131690834;
    public static final int idLowerM5 = 2131691599;
    public static final int idLowerM6 = 2131692011;

    public static final int idLowerN0 = 2131689538;
    public static final int idLowerN1 = 2131689592;
    public static final int idLowerN2 = 2131689646;
    public static final int idLowerN3 = 2131689762;
    public static final int idLowerN4 = 2131690836;
    public static final int idLowerN5 = 2131691600;
    public static final int idLowerN6 = 2131692012;

    public static final int idLowerO0 = 2131689539;
    public static final int idLowerO1 = 2131689593;
    public static final int idLowerO2 = 2131689647;
    /**
     * The lowercase 3 column is consecutive from A3 to N3 (2131689749 to 2131689762), then spreads
     * out: idLowerO3 is 2131689764 and idLowerZ3 is 2131689851.
     */
    public static final int idLowerO3 = 2131689764;
    public static final int idLowerO4 = 2131690837;
    public static final int idLowerO5 = 2131691601;
    public static final int idLowerO6 = 2131692013;

    public static final int idLowerP0 = 2131689540;
    public static final int idLowerP1 = 2131689594;
    public static final int idLowerP2 = 2131689648;
    public static final int idLowerP3 = 2131689776;
    public static final int idLowerP4 = 2131690838;
    public static final int idLowerP5 = 2131691602;
    public static final int idLowerP6 = 2131692014;

    public static final int idLowerQ0 = 2131689541;
    public static final int idLowerQ1 = 2131689595;
    public static final int idLowerQ2 = 2131689649;
    public static final int idLowerQ3 = 2131689794;
    public static final int idLowerQ4 = 2131690841;
    public static final int idLowerQ5 = 2131691603;
    public static final int idLowerQ6 = 2131692015;

    public static final int idLowerR0 = 2131689542;
    public static final int idLowerR1 = 2131689596;
    public static final int idLowerR2 = 2131689650;
    public static final int idLowerR3 = 2131689800;
    public static final int idLowerR4 = 2131690846;
    public static final int idLowerR5 = 2131691604;
    public static final int idLowerR6 = 2131692036;

    public static final int idLowerS0 = 2131689543;
    public static final int idLowerS1 = 2131689597;
    public static final int idLowerS2 = 2131689651;
    public static final int idLowerS3 = 2131689804;
    public static final int idLowerS4 = 2131690847;
    public static final int idLowerS5 = 2131691605;
    public static final int idLowerS6 = 2131692037;

    public static final int idLowerT0 = 2131689544;
    public static final int idLowerT1 = 2131689598;
    public static final int idLowerT2 = 2131689652;
    public static final int idLowerT3 = 2131689805;
    public static final int idLowerT4 = 2131690856;
    public static final int idLowerT5 = 2131691606;
    public static final int idLowerT6 = 2131692201;

    public static final int idLowerU0 = 2131689545;
    public static final int idLowerU1 = 2131689599;
    public static final int idLowerU2 = 2131689653;
    public static final int idLowerU3 = 2131689813;
    public static final int idLowerU4 = 2131690857;
    public static final int idLowerU5 = 2131691607;
    public static final int idLowerU6 = 2131692233;

    public static final int idLowerV0 = 2131689546;
    public static final int idLowerV1 = 2131689600;
    public static final int idLowerV2 = 2131689654;
    public static final int idLowerV3 = 2131689814;
    public static final int idLowerV4 = 2131690859;
    public static final int idLowerV5 = 2131691608;
    public static final int idLowerV6 = 2131692235;

    public static final int idLowerW0 = 2131689547;
    public static final int idLowerW1 = 2131689601;
    public static final int idLowerW2 = 2131689655;
    public static final int idLowerW3 = 2131689815;
    public static final int idLowerW4 = 2131690869;
    public static final int idLowerW5 = 2131691609;
    public static final int idLowerW6 = 2131692290;

    public static final int idLowerX0 = 2131689548;
    public static final int idLowerX1 = 2131689602;
    public static final int idLowerX2 = 2131689656;
    public static final int idLowerX3 = 2131689816;
    public static final int idLowerX4 = 2131690872;
    public static final int idLowerX5 = 2131691610;
    public static final int idLowerX6 = 2131692292;

    public static final int idLowerY0 = 2131689549;
    public static final int idLowerY1 = 2131689603;
    public static final int idLowerY2 = 2131689657;
    public static final int idLowerY3 = 2131689817;
    public static final int idLowerY4 = 2131690874;
    public static final int idLowerY5 = 2131691611;
    public static final int idLowerY6 = 2131692294;

    public static final int idLowerZ0 = 2131689550;
    public static final int idLowerZ1 = 2131689604;
    public static final int idLowerZ2 = 2131689658;
    public static final int idLowerZ3 = 2131689851;
    public static final int idLowerZ4 = 2131690875;
    public static final int idLowerZ5 = 2131691612;
    /**
     * idLowerZ6 = 2131692297 is two below idUpperA6 = 2131692299, the next-higher literal.
     */
    public static final int idLowerZ6 = 2131692297;

    /**
     * Title of the old GUI's list menu item (ItemDefinitions); a resource of this project, not one
     * of the numbered constants above.
     */
    public static final int idList = com.quanorix.ems2.tele2.R.string.menu_item_list;

    /**
     * Title of the client operation dialog page (ClientOperationFragment); a resource of this
     * project.
     */
    public static final int clientOperationTitle = com.quanorix.ems2.tele2.R.string.client_operation_title;

    /**
     * Label and action id of the button that requests the listed permissions
     * (SecurityAuditFragmentBase.updateTrigger); a resource of this project.
     */
    public static final int PERMISSIONS_ACTION_ID = com.quanorix.ems2.tele2.R.string.permissions_action;

    /**
     * The warning shown before the device administrator is removed (ActivationHandler); a resource of
     * this project.
     */
    public static final int deviceAdminTitle = com.quanorix.ems2.tele2.R.string.device_admin_title;

    /**
     * Toast shown once the saved customer care description was cleared (ConsentSettingsHandler); a
     * resource of this project.
     */
    public static final int descriptionClearedMessage = com.quanorix.ems2.tele2.R.string.description_cleared_message;

    /**
     * Labels of the address/consent form fields (AddressFormPage); resources of this project.
     */
    public static final int firstNameLabel = com.quanorix.ems2.tele2.R.string.address_form_first_name;
    public static final int lastNameLabel = com.quanorix.ems2.tele2.R.string.address_form_last_name;
    public static final int companyNameLabel = com.quanorix.ems2.tele2.R.string.address_form_company_name;
    public static final int emailLabel = com.quanorix.ems2.tele2.R.string.address_form_email;
    public static final int personNumbersLabel = com.quanorix.ems2.tele2.R.string.address_form_person_numbers;
    public static final int address1Label = com.quanorix.ems2.tele2.R.string.address_form_address1;
    public static final int address2Label = com.quanorix.ems2.tele2.R.string.address_form_address2;
    public static final int cityLabel = com.quanorix.ems2.tele2.R.string.address_form_city;
    public static final int zipLabel = com.quanorix.ems2.tele2.R.string.address_form_zip;
    public static final int countryLabel = com.quanorix.ems2.tele2.R.string.address_form_country;
    public static final int stateLabel = com.quanorix.ems2.tele2.R.string.address_form_state;
    public static final int noteLabel = com.quanorix.ems2.tele2.R.string.address_form_note;
    public static final int licenseChangesNotificationsLabel = com.quanorix.ems2.tele2.R.string.address_form_license_changes_notifications;
    public static final int emailNewsLabel = com.quanorix.ems2.tele2.R.string.address_form_email_news;

    /**
     * The country list's prompt entry (CountryList.Country.toString of the prompt): AddressFormPage
     * takes a selected value equal to it as "no country chosen".
     */
    public static final int countryPlaceholder = idUpperQ3;
}
