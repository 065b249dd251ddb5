/*
 * Groups of int id arrays, each paired with int constants that name positions in it, so other code
 * can read an entry as array[constant] instead of using a literal offset. In every array the
 * values run in ascending numeric order, and each constant named ...IndexN holds exactly N. The
 * class has no methods and computes nothing. Its one rule is that each constant must stay a valid
 * position in its own array. Several values appear in more than one array at different positions,
 * so a constant is only meaningful with the array whose name it carries.
 */
package app.resourceids;

/*
 * Attribute id arrays, named after their first entry in hexadecimal and their length,
 * each followed by the indices into it that are kept.
 */
public final class AttrIds
{
  /**
   * Twenty-nine ascending entries from 2130968644 to 2130969458. Five of them (2130968644,
   * 2130968651, 2130968971, 2130969358, 2130969458) also appear in attrs7f040044Len6. From the
   * third shared value onward the positions differ: 2130968971 is index 13 here but index 3 there,
   * so a constant from one array must not index the other.
   */
  public static final int[] attrs7f040044Len29 = { 2130968644, 2130968651, 2130968652, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130968841, 2130968857, 2130968858, 2130968886, 2130968971, 2130968978, 2130968984, 2130968985, 2130968988, 2130968999, 2130969017, 2130969126, 2130969201, 2130969249, 2130969256, 2130969257, 2130969355, 2130969358, 2130969448, 2130969458 };
  /**
   * Positions 0 to 3 are named but 4 to 6 are not; for example
   * attrs7f040044Len29[attrs7f040044Len29Index3] reads 2130968797, while the unnamed index 4 holds
   * 2130968798.
   */
  public static final int attrs7f040044Len29Index0 = 0;
  public static final int attrs7f040044Len29Index1 = 1;
  public static final int attrs7f040044Len29Index2 = 2;
  public static final int attrs7f040044Len29Index3 = 3;
  /**
   * Index 7 reads 2130968801; the gap at 8 leaves 2130968802 without a named position.
   */
  public static final int attrs7f040044Len29Index7 = 7;
  public static final int attrs7f040044Len29Index9 = 9;
  public static final int attrs7f040044Len29Index10 = 10;
  public static final int attrs7f040044Len29Index12 = 12;
  public static final int attrs7f040044Len29Index13 = 13;
  public static final int attrs7f040044Len29Index14 = 14;
  public static final int attrs7f040044Len29Index15 = 15;
  /**
   * Index 17 reads 2130968988; index 18 (2130968999) and index 19 (2130969017) have no constant.
   */
  public static final int attrs7f040044Len29Index17 = 17;
  public static final int attrs7f040044Len29Index20 = 20;
  public static final int attrs7f040044Len29Index22 = 22;
  public static final int attrs7f040044Len29Index25 = 25;
  public static final int attrs7f040044Len29Index26 = 26;
  public static final int attrs7f040044Len29Index27 = 27;
  /**
   * Index 28 is the last valid position, since the array holds 29 entries; it reads 2130969458.
   */
  public static final int attrs7f040044Len29Index28 = 28;
  
  /**
   * A one-entry array, so 0 is its only valid index; the same value 16842931 also opens
   * attrs010100b3Len4.
   */
  public static final int[] attrs010100b3Len1 = { 16842931 };
  public static final int attrs010100b3Len1Index0 = 0;
  
  /**
   * Single entry 16843071, read only through index 0.
   */
  public static final int[] attrs0101013fLen1 = { 16843071 };
  public static final int attrs0101013fLen1Index0 = 0;
  
  /**
   * Six ascending entries; index 1 (2130968651) has no named constant, so only positions 0 and 2
   * to 5 are kept.
   */
  public static final int[] attrs7f040044Len6 = { 2130968644, 2130968651, 2130968759, 2130968971, 2130969358, 2130969458 };
  public static final int attrs7f040044Len6Index0 = 0;
  public static final int attrs7f040044Len6Index2 = 2;
  public static final int attrs7f040044Len6Index3 = 3;
  public static final int attrs7f040044Len6Index4 = 4;
  /**
   * Index 5 is the last position and reads 2130969458, the same value found at index 28 of
   * attrs7f040044Len29.
   */
  public static final int attrs7f040044Len6Index5 = 5;
  
  /**
   * Eight entries with all eight positions named; index 0 holds 16842994 and index 7 holds
   * 2130969321.
   */
  public static final int[] attrs010100f2Len8 = { 16842994, 2130968700, 2130968701, 2130969115, 2130969116, 2130969197, 2130969319, 2130969321 };
  public static final int attrs010100f2Len8Index0 = 0;
  public static final int attrs010100f2Len8Index1 = 1;
  public static final int attrs010100f2Len8Index2 = 2;
  public static final int attrs010100f2Len8Index3 = 3;
  public static final int attrs010100f2Len8Index4 = 4;
  public static final int attrs010100f2Len8Index5 = 5;
  public static final int attrs010100f2Len8Index6 = 6;
  public static final int attrs010100f2Len8Index7 = 7;
  
  /**
   * Four entries whose index 0 (16843033) has no named constant, so the kept positions are 1 to 3.
   */
  public static final int[] attrs01010119Len4 = { 16843033, 2130969334, 2130969446, 2130969447 };
  public static final int attrs01010119Len4Index1 = 1;
  public static final int attrs01010119Len4Index2 = 2;
  public static final int attrs01010119Len4Index3 = 3;
  
  /**
   * Four entries, all named; positions 1 to 3 hold the consecutive values 2130969442 to
   * 2130969444.
   */
  public static final int[] attrs01010142Len4 = { 16843074, 2130969442, 2130969443, 2130969444 };
  public static final int attrs01010142Len4Index0 = 0;
  public static final int attrs01010142Len4Index1 = 1;
  public static final int attrs01010142Len4Index2 = 2;
  public static final int attrs01010142Len4Index3 = 3;
  
  /**
   * Seven entries, all named; index 0 holds 16842804, which also opens attrs01010034Len21, and
   * positions 1 to 4 hold the consecutive values 16843117 to 16843120.
   */
  public static final int[] attrs01010034Len7 = { 16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667 };
  public static final int attrs01010034Len7Index0 = 0;
  public static final int attrs01010034Len7Index1 = 1;
  public static final int attrs01010034Len7Index2 = 2;
  public static final int attrs01010034Len7Index3 = 3;
  public static final int attrs01010034Len7Index4 = 4;
  public static final int attrs01010034Len7Index5 = 5;
  public static final int attrs01010034Len7Index6 = 6;
  
  /**
   * Twenty-one entries starting with the same 16842804 as attrs01010034Len7, but here index 0 has
   * no constant. Entries 15, 16, 19 and 20 (2130968951, 2130968959, 2130969398, 2130969426) are
   * the last four entries of attrs01010095Len16.
   */
  public static final int[] attrs01010034Len21 = { 16842804, 2130968638, 2130968639, 2130968640, 2130968641, 2130968642, 2130968870, 2130968871, 2130968872, 2130968873, 2130968875, 2130968876, 2130968877, 2130968878, 2130968929, 2130968951, 2130968959, 2130969039, 2130969108, 2130969398, 2130969426 };
  /**
   * Named positions run from 1 to 14, then skip to 17 and 18; indices 0, 15, 16, 19 and 20 have no
   * constant.
   */
  public static final int attrs01010034Len21Index1 = 1;
  public static final int attrs01010034Len21Index2 = 2;
  public static final int attrs01010034Len21Index3 = 3;
  public static final int attrs01010034Len21Index4 = 4;
  public static final int attrs01010034Len21Index5 = 5;
  public static final int attrs01010034Len21Index6 = 6;
  public static final int attrs01010034Len21Index7 = 7;
  public static final int attrs01010034Len21Index8 = 8;
  public static final int attrs01010034Len21Index9 = 9;
  public static final int attrs01010034Len21Index10 = 10;
  public static final int attrs01010034Len21Index11 = 11;
  public static final int attrs01010034Len21Index12 = 12;
  public static final int attrs01010034Len21Index13 = 13;
  public static final int attrs01010034Len21Index14 = 14;
  /**
   * Index 17 reads 2130969039 and index 18 reads 2130969108.
   */
  public static final int attrs01010034Len21Index17 = 17;
  public static final int attrs01010034Len21Index18 = 18;
  
  /**
   * The longest array here, with 125 entries, of which only 14 are named: 0, 1, 84 and the run 114
   * to 124, which reaches the end of the array.
   */
  public static final int[] attrs01010057Len125 = { 16842839, 16842926, 2130968579, 2130968580, 2130968581, 2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590, 2130968591, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600, 2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609, 2130968613, 2130968617, 2130968618, 2130968619, 2130968620, 2130968637, 2130968675, 2130968693, 2130968694, 2130968695, 2130968696, 2130968697, 2130968702, 2130968703, 2130968715, 2130968724, 2130968767, 2130968768, 2130968769, 2130968770, 2130968771, 2130968772, 2130968773, 2130968780, 2130968781, 2130968787, 2130968812, 2130968854, 2130968855, 2130968856, 2130968859, 2130968861, 2130968880, 2130968881, 2130968883, 2130968884, 2130968885, 2130968984, 2130968997, 2130969111, 2130969112, 2130969113, 2130969114, 2130969117, 2130969118, 2130969119, 2130969120, 2130969121, 2130969122, 2130969123, 2130969124, 2130969125, 2130969223, 2130969224, 2130969225, 2130969248, 2130969250, 2130969260, 2130969262, 2130969263, 2130969264, 2130969281, 2130969282, 2130969283, 2130969284, 2130969331, 2130969332, 2130969365, 2130969409, 2130969411, 2130969412, 2130969413, 2130969415, 2130969416, 2130969417, 2130969418, 2130969421, 2130969422, 2130969461, 2130969462, 2130969463, 2130969464, 2130969493, 2130969502, 2130969503, 2130969504, 2130969505, 2130969506, 2130969507, 2130969508, 2130969509, 2130969510, 2130969511 };
  /**
   * Index 0 reads 16842839 and index 1 reads 16842926; the latter is also index 0 of
   * attrs010100aeLen9.
   */
  public static final int attrs01010057Len125Index0 = 0;
  public static final int attrs01010057Len125Index1 = 1;
  /**
   * Index 84 reads 2130969223; indices 2 to 83 have no constant.
   */
  public static final int attrs01010057Len125Index84 = 84;
  /**
   * Index 114 reads 2130969493, and indices 115 to 124 read the consecutive values 2130969502 to
   * 2130969511, the last being the final position.
   */
  public static final int attrs01010057Len125Index114 = 114;
  public static final int attrs01010057Len125Index115 = 115;
  public static final int attrs01010057Len125Index116 = 116;
  public static final int attrs01010057Len125Index117 = 117;
  public static final int attrs01010057Len125Index118 = 118;
  public static final int attrs01010057Len125Index119 = 119;
  public static final int attrs01010057Len125Index120 = 120;
  public static final int attrs01010057Len125Index121 = 121;
  public static final int attrs01010057Len125Index122 = 122;
  public static final int attrs01010057Len125Index123 = 123;
  public static final int attrs01010057Len125Index124 = 124;
  
  /**
   * One entry, 2130968622, at index 0.
   */
  public static final int[] attrs7f04002eLen1 = { 2130968622 };
  public static final int attrs7f04002eLen1Index0 = 0;
  
  /**
   * Four entries, all named; index 0 holds 16843015 and index 3 holds 2130968705.
   */
  public static final int[] attrs01010107Len4 = { 16843015, 2130968698, 2130968704, 2130968705 };
  public static final int attrs01010107Len4Index0 = 0;
  public static final int attrs01010107Len4Index1 = 1;
  public static final int attrs01010107Len4Index2 = 2;
  public static final int attrs01010107Len4Index3 = 3;
  
  /**
   * Nine entries, all named from 0 to 8; indices 2 to 4 hold the consecutive values 16843046 to
   * 16843048, and index 0 holds 16842927, the same first value as attrs010100afLen30.
   */
  public static final int[] attrs010100afLen9 = { 16842927, 16842948, 16843046, 16843047, 16843048, 2130968858, 2130968860, 2130969175, 2130969315 };
  public static final int attrs010100afLen9Index0 = 0;
  public static final int attrs010100afLen9Index1 = 1;
  public static final int attrs010100afLen9Index2 = 2;
  public static final int attrs010100afLen9Index3 = 3;
  public static final int attrs010100afLen9Index4 = 4;
  /**
   * Index 5 reads 2130968858, a value that also sits at index 11 of attrs7f040044Len29, where it
   * has no named constant.
   */
  public static final int attrs010100afLen9Index5 = 5;
  public static final int attrs010100afLen9Index6 = 6;
  public static final int attrs010100afLen9Index7 = 7;
  public static final int attrs010100afLen9Index8 = 8;
  
  /**
   * Four entries starting with 16842931, the lone value of attrs010100b3Len1; only positions 0 and
   * 3 are named, so 16842996 and 16842997 at 1 and 2 are not.
   */
  public static final int[] attrs010100b3Len4 = { 16842931, 16842996, 16842997, 16843137 };
  public static final int attrs010100b3Len4Index0 = 0;
  public static final int attrs010100b3Len4Index3 = 3;
  
  /**
   * Two consecutive values, 16843436 and 16843437, both named.
   */
  public static final int[] attrs010102acLen2 = { 16843436, 16843437 };
  public static final int attrs010102acLen2Index0 = 0;
  public static final int attrs010102acLen2Index1 = 1;
  
  /**
   * Six entries, all named; the first five values also appear in attrs01010002Len23 at indices 1,
   * 2, 4, 5 and 6, while 16843232 at index 5 here does not appear there.
   */
  public static final int[] attrs0101000eLen6 = { 16842766, 16842960, 16843156, 16843230, 16843231, 16843232 };
  public static final int attrs0101000eLen6Index0 = 0;
  public static final int attrs0101000eLen6Index1 = 1;
  public static final int attrs0101000eLen6Index2 = 2;
  public static final int attrs0101000eLen6Index3 = 3;
  public static final int attrs0101000eLen6Index4 = 4;
  public static final int attrs0101000eLen6Index5 = 5;
  
  /**
   * Twenty-three entries, every position from 0 to 22 named; indices 0 to 12 hold values from
   * 16842754 to 16843375 and indices 13 to 22 hold values from 2130968592 to 2130969466.
   */
  public static final int[] attrs01010002Len23 = { 16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231, 16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968592, 2130968610, 2130968612, 2130968624, 2130968796, 2130968994, 2130968995, 2130969207, 2130969313, 2130969466 };
  public static final int attrs01010002Len23Index0 = 0;
  public static final int attrs01010002Len23Index1 = 1;
  public static final int attrs01010002Len23Index2 = 2;
  public static final int attrs01010002Len23Index3 = 3;
  public static final int attrs01010002Len23Index4 = 4;
  public static final int attrs01010002Len23Index5 = 5;
  public static final int attrs01010002Len23Index6 = 6;
  public static final int attrs01010002Len23Index7 = 7;
  public static final int attrs01010002Len23Index8 = 8;
  public static final int attrs01010002Len23Index9 = 9;
  public static final int attrs01010002Len23Index10 = 10;
  public static final int attrs01010002Len23Index11 = 11;
  public static final int attrs01010002Len23Index12 = 12;
  /**
   * Index 13 (2130968592) is the first entry of the larger group.
   */
  public static final int attrs01010002Len23Index13 = 13;
  public static final int attrs01010002Len23Index14 = 14;
  public static final int attrs01010002Len23Index15 = 15;
  public static final int attrs01010002Len23Index16 = 16;
  public static final int attrs01010002Len23Index17 = 17;
  public static final int attrs01010002Len23Index18 = 18;
  public static final int attrs01010002Len23Index19 = 19;
  public static final int attrs01010002Len23Index20 = 20;
  public static final int attrs01010002Len23Index21 = 21;
  /**
   * Index 22 is the last valid position and reads 2130969466.
   */
  public static final int attrs01010002Len23Index22 = 22;
  
  /**
   * Nine entries with only positions 1, 5, 7 and 8 named, reading 16843052, 16843056, 2130969254
   * and 2130969353.
   */
  public static final int[] attrs010100aeLen9 = { 16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057, 2130969254, 2130969353 };
  public static final int attrs010100aeLen9Index1 = 1;
  public static final int attrs010100aeLen9Index5 = 5;
  public static final int attrs010100aeLen9Index7 = 7;
  public static final int attrs010100aeLen9Index8 = 8;
  
  /**
   * Three entries with positions 0 and 2 named; index 0 (16843126) is also index 1 of
   * attrs010100b2Len5.
   */
  public static final int[] attrs01010176Len3 = { 16843126, 16843465, 2130969214 };
  public static final int attrs01010176Len3Index0 = 0;
  public static final int attrs01010176Len3Index2 = 2;
  
  /**
   * Two entries, both named: 2130969216 at index 0 and 2130969222 at index 1.
   */
  public static final int[] attrs7f040280Len2 = { 2130969216, 2130969222 };
  public static final int attrs7f040280Len2Index0 = 0;
  public static final int attrs7f040280Len2Index1 = 1;
  
  /**
   * Seventeen entries, all named from 0 to 16; index 0 holds 16842970, which is also index 1 of
   * attrs01010000Len5.
   */
  public static final int[] attrs010100daLen17 = { 16842970, 16843039, 16843296, 16843364, 2130968752, 2130968788, 2130968849, 2130968966, 2130968996, 2130969040, 2130969258, 2130969259, 2130969279, 2130969280, 2130969354, 2130969362, 2130969495 };
  public static final int attrs010100daLen17Index0 = 0;
  public static final int attrs010100daLen17Index1 = 1;
  public static final int attrs010100daLen17Index2 = 2;
  public static final int attrs010100daLen17Index3 = 3;
  public static final int attrs010100daLen17Index4 = 4;
  public static final int attrs010100daLen17Index5 = 5;
  public static final int attrs010100daLen17Index6 = 6;
  public static final int attrs010100daLen17Index7 = 7;
  public static final int attrs010100daLen17Index8 = 8;
  public static final int attrs010100daLen17Index9 = 9;
  public static final int attrs010100daLen17Index10 = 10;
  public static final int attrs010100daLen17Index11 = 11;
  public static final int attrs010100daLen17Index12 = 12;
  public static final int attrs010100daLen17Index13 = 13;
  public static final int attrs010100daLen17Index14 = 14;
  public static final int attrs010100daLen17Index15 = 15;
  public static final int attrs010100daLen17Index16 = 16;
  
  /**
   * Five entries, all named; index 4 holds 2130969249, which also sits at index 22 of
   * attrs7f040044Len29 and index 17 of attrs010100afLen30.
   */
  public static final int[] attrs010100b2Len5 = { 16842930, 16843126, 16843131, 16843362, 2130969249 };
  public static final int attrs010100b2Len5Index0 = 0;
  public static final int attrs010100b2Len5Index1 = 1;
  public static final int attrs010100b2Len5Index2 = 2;
  public static final int attrs010100b2Len5Index3 = 3;
  public static final int attrs010100b2Len5Index4 = 4;
  
  /**
   * Sixteen entries; positions 6 to 9 (16843105 to 16843108) have no named constant, while 0 to 5
   * and 10 to 15 do.
   */
  public static final int[] attrs01010095Len16 = { 16842901, 16842902, 16842903, 16842904, 16842906, 16842907, 16843105, 16843106, 16843107, 16843108, 16843692, 16844165, 2130968951, 2130968959, 2130969398, 2130969426 };
  public static final int attrs01010095Len16Index0 = 0;
  public static final int attrs01010095Len16Index1 = 1;
  public static final int attrs01010095Len16Index2 = 2;
  public static final int attrs01010095Len16Index3 = 3;
  public static final int attrs01010095Len16Index4 = 4;
  public static final int attrs01010095Len16Index5 = 5;
  public static final int attrs01010095Len16Index10 = 10;
  public static final int attrs01010095Len16Index11 = 11;
  /**
   * Indices 12 to 15 read 2130968951, 2130968959, 2130969398 and 2130969426, the same values that
   * sit at indices 15, 16, 19 and 20 of attrs01010034Len21.
   */
  public static final int attrs01010095Len16Index12 = 12;
  public static final int attrs01010095Len16Index13 = 13;
  public static final int attrs01010095Len16Index14 = 14;
  public static final int attrs01010095Len16Index15 = 15;
  
  /**
   * Thirty entries with every position except 1 named; index 1 holds 16843072.
   */
  public static final int[] attrs010100afLen30 = { 16842927, 16843072, 2130968699, 2130968760, 2130968761, 2130968797, 2130968798, 2130968799, 2130968800, 2130968801, 2130968802, 2130969126, 2130969127, 2130969168, 2130969176, 2130969198, 2130969199, 2130969249, 2130969355, 2130969356, 2130969357, 2130969448, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457 };
  public static final int attrs010100afLen30Index0 = 0;
  public static final int attrs010100afLen30Index2 = 2;
  public static final int attrs010100afLen30Index3 = 3;
  public static final int attrs010100afLen30Index4 = 4;
  /**
   * Indices 5 to 10 read 2130968797 to 2130968802, which are indices 3 to 8 of attrs7f040044Len29,
   * so each value has a different position in each array.
   */
  public static final int attrs010100afLen30Index5 = 5;
  public static final int attrs010100afLen30Index6 = 6;
  public static final int attrs010100afLen30Index7 = 7;
  public static final int attrs010100afLen30Index8 = 8;
  public static final int attrs010100afLen30Index9 = 9;
  public static final int attrs010100afLen30Index10 = 10;
  public static final int attrs010100afLen30Index11 = 11;
  public static final int attrs010100afLen30Index12 = 12;
  public static final int attrs010100afLen30Index13 = 13;
  public static final int attrs010100afLen30Index14 = 14;
  public static final int attrs010100afLen30Index15 = 15;
  public static final int attrs010100afLen30Index16 = 16;
  public static final int attrs010100afLen30Index17 = 17;
  public static final int attrs010100afLen30Index18 = 18;
  public static final int attrs010100afLen30Index19 = 19;
  public static final int attrs010100afLen30Index20 = 20;
  public static final int attrs010100afLen30Index21 = 21;
  public static final int attrs010100afLen30Index22 = 22;
  public static final int attrs010100afLen30Index23 = 23;
  public static final int attrs010100afLen30Index24 = 24;
  public static final int attrs010100afLen30Index25 = 25;
  public static final int attrs010100afLen30Index26 = 26;
  public static final int attrs010100afLen30Index27 = 27;
  public static final int attrs010100afLen30Index28 = 28;
  /**
   * Index 29 is the last valid position and reads 2130969457.
   */
  public static final int attrs010100afLen30Index29 = 29;
  
  /**
   * Five entries with only positions 0 and 4 named; index 0 reads 16842752 and index 4 reads
   * 2130969428.
   */
  public static final int[] attrs01010000Len5 = { 16842752, 16842970, 2130969218, 2130969221, 2130969428 };
  public static final int attrs01010000Len5Index0 = 0;
  public static final int attrs01010000Len5Index4 = 4;
  
  /**
   * Three entries, all named; positions 1 and 2 hold the consecutive values 2130968653 and
   * 2130968654.
   */
  public static final int[] attrs010100d4Len3 = { 16842964, 2130968653, 2130968654 };
  public static final int attrs010100d4Len3Index0 = 0;
  public static final int attrs010100d4Len3Index1 = 1;
  public static final int attrs010100d4Len3Index2 = 2;
  
  /**
   * Three entries, all named; index 0 (16842960) matches index 1 of attrs0101000eLen6, and index 1
   * (16842994) also opens attrs010100f2Len8.
   */
  public static final int[] attrs010100d0Len3 = { 16842960, 16842994, 16842995 };
  public static final int attrs010100d0Len3Index0 = 0;
  public static final int attrs010100d0Len3Index1 = 1;
  public static final int attrs010100d0Len3Index2 = 2;
}
