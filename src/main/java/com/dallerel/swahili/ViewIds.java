/*
 * Defines 288 public int constants, each holding exactly the number spelled in its own name, so
 * other code can cite a value by a symbol instead of a bare literal. Java rejects duplicate field
 * names and every value copies its name, so all values are distinct. Together they cover every
 * integer from 2131492864 to 2131493151 with no gap. The declaration order follows no numeric
 * sort, so a constant's position says nothing about its neighbours in value.
 */
package com.dallerel.swahili;

/**
 * The class is final, so no subclass can add or shadow entries. With no constructor declared, Java
 * provides an implicit public no-argument one, yet every member is static and an instance holds no
 * state. Each field is a constant variable, so javac copies its value into each class that reads
 * it, and a change here reaches callers only once they are recompiled.
 */
public final class ViewIds {
  /**
   * Subtracting the table's smallest value, 2131492864, turns any constant into a distinct offset
   * from 0 to 287. For this first entry, 2131493000 − 2131492864 gives 136. The order of lines
   * carries no meaning, so moving a line changes nothing for callers.
   */
  public static final int view_2131493000 = 2131493000;

  /**
   * Fields like this one can be used as case labels in a switch statement, because each
   * initializer is a compile-time constant expression. That would stop compiling if a value were
   * computed at run time instead of written as a literal.
   */
  public static final int view_2131493101 = 2131493101;

  public static final int view_2131493091 = 2131493091;

  public static final int view_2131492997 = 2131492997;

  public static final int view_2131492914 = 2131492914;

  public static final int view_2131493039 = 2131493039;

  /**
   * These four entries hold 2131493037, 2131493038, 2131493036 and 2131493035. They are
   * neighbouring values in mixed order, so even adjacent numbers do not sit in a predictable
   * sequence.
   */
  public static final int view_2131493037 = 2131493037;

  public static final int view_2131493038 = 2131493038;

  public static final int view_2131493036 = 2131493036;

  public static final int view_2131493035 = 2131493035;

  public static final int view_2131492886 = 2131492886;

  public static final int view_2131493021 = 2131493021;

  public static final int view_2131493023 = 2131493023;

  public static final int view_2131493005 = 2131493005;

  public static final int view_2131493004 = 2131493004;

  public static final int view_2131493007 = 2131493007;

  public static final int view_2131493011 = 2131493011;

  public static final int view_2131493015 = 2131493015;

  public static final int view_2131493014 = 2131493014;

  public static final int view_2131493008 = 2131493008;

  public static final int view_2131493012 = 2131493012;

  public static final int view_2131493003 = 2131493003;

  public static final int view_2131493009 = 2131493009;

  public static final int view_2131493006 = 2131493006;

  public static final int view_2131493020 = 2131493020;

  public static final int view_2131493010 = 2131493010;

  /**
   * All values are positive and below Integer.MAX_VALUE, 2147483647. The largest value in the
   * table, 2131493151, still leaves 2147483647 − 2131493151 = 15990496 of headroom, so each fits
   * an int with no sign change.
   */
  public static final int view_2131493130 = 2131493130;

  public static final int view_2131493043 = 2131493043;

  public static final int view_2131492990 = 2131492990;

  public static final int view_2131493141 = 2131493141;

  public static final int view_2131492893 = 2131492893;

  public static final int view_2131493086 = 2131493086;

  public static final int view_2131492907 = 2131492907;

  public static final int view_2131492913 = 2131492913;

  public static final int view_2131492964 = 2131492964;

  public static final int view_2131493121 = 2131493121;

  public static final int view_2131493090 = 2131493090;

  public static final int view_2131492991 = 2131492991;

  public static final int view_2131493042 = 2131493042;

  public static final int view_2131493068 = 2131493068;

  public static final int view_2131492963 = 2131492963;

  public static final int view_2131492982 = 2131492982;

  public static final int view_2131493115 = 2131493115;

  public static final int view_2131492965 = 2131492965;

  public static final int view_2131493124 = 2131493124;

  public static final int view_2131492994 = 2131492994;

  public static final int view_2131493072 = 2131493072;

  public static final int view_2131492955 = 2131492955;

  /**
   * This is the smallest value in the table, 2131492864. Every other constant is greater by
   * between 1 and 287.
   */
  public static final int view_2131492864 = 2131492864;

  public static final int view_2131492880 = 2131492880;

  public static final int view_2131492952 = 2131492952;

  public static final int view_2131492870 = 2131492870;

  public static final int view_2131492911 = 2131492911;

  /**
   * The next ten entries all fall between 2131493013 and 2131493028. By their last three digits
   * they run 017, 016, 013, 019, 025, 024, 022, 028, 026, 027, which shows the scattering within
   * even a short stretch.
   */
  public static final int view_2131493017 = 2131493017;

  public static final int view_2131493016 = 2131493016;

  public static final int view_2131493013 = 2131493013;

  public static final int view_2131493019 = 2131493019;

  public static final int view_2131493025 = 2131493025;

  public static final int view_2131493024 = 2131493024;

  public static final int view_2131493022 = 2131493022;

  public static final int view_2131493028 = 2131493028;

  public static final int view_2131493026 = 2131493026;

  public static final int view_2131493027 = 2131493027;

  public static final int view_2131493148 = 2131493148;

  public static final int view_2131493105 = 2131493105;

  public static final int view_2131493116 = 2131493116;

  public static final int view_2131493030 = 2131493030;

  public static final int view_2131492909 = 2131492909;

  public static final int view_2131493095 = 2131493095;

  public static final int view_2131492890 = 2131492890;

  public static final int view_2131492879 = 2131492879;

  public static final int view_2131493029 = 2131493029;

  public static final int view_2131493069 = 2131493069;

  public static final int view_2131493046 = 2131493046;

  public static final int view_2131492891 = 2131492891;

  public static final int view_2131492999 = 2131492999;

  public static final int view_2131492998 = 2131492998;

  public static final int view_2131493076 = 2131493076;

  public static final int view_2131492917 = 2131492917;

  public static final int view_2131492933 = 2131492933;

  public static final int view_2131492970 = 2131492970;

  public static final int view_2131492978 = 2131492978;

  public static final int view_2131492972 = 2131492972;

  public static final int view_2131492974 = 2131492974;

  public static final int view_2131493040 = 2131493040;

  /**
   * Name and value are tied only by writing the same digits twice, and the compiler does not
   * compare them. An edit must therefore change both, or a reference by name will yield a number
   * different from the one the name shows.
   */
  public static final int view_2131492875 = 2131492875;

  public static final int view_2131493034 = 2131493034;

  public static final int view_2131493059 = 2131493059;

  public static final int view_2131493058 = 2131493058;

  public static final int view_2131493063 = 2131493063;

  public static final int view_2131492941 = 2131492941;

  public static final int view_2131492939 = 2131492939;

  public static final int view_2131492983 = 2131492983;

  public static final int view_2131492946 = 2131492946;

  public static final int view_2131493146 = 2131493146;

  public static final int view_2131492954 = 2131492954;

  public static final int view_2131493055 = 2131493055;

  public static final int view_2131492877 = 2131492877;

  public static final int view_2131492910 = 2131492910;

  public static final int view_2131493047 = 2131493047;

  public static final int view_2131492947 = 2131492947;

  public static final int view_2131493067 = 2131493067;

  public static final int view_2131492942 = 2131492942;

  public static final int view_2131493064 = 2131493064;

  public static final int view_2131493065 = 2131493065;

  public static final int view_2131493066 = 2131493066;

  public static final int view_2131492887 = 2131492887;

  public static final int view_2131492908 = 2131492908;

  public static final int view_2131493144 = 2131493144;

  public static final int view_2131493145 = 2131493145;

  public static final int view_2131492935 = 2131492935;

  public static final int view_2131492934 = 2131492934;

  public static final int view_2131493087 = 2131493087;

  public static final int view_2131493088 = 2131493088;

  public static final int view_2131493089 = 2131493089;

  public static final int view_2131493122 = 2131493122;

  public static final int view_2131493062 = 2131493062;

  public static final int view_2131493097 = 2131493097;

  public static final int view_2131493096 = 2131493096;

  public static final int view_2131493093 = 2131493093;

  public static final int view_2131492950 = 2131492950;

  public static final int view_2131493060 = 2131493060;

  public static final int view_2131493061 = 2131493061;

  public static final int view_2131492945 = 2131492945;

  public static final int view_2131493049 = 2131493049;

  public static final int view_2131493053 = 2131493053;

  public static final int view_2131493050 = 2131493050;

  public static final int view_2131493048 = 2131493048;

  public static final int view_2131493051 = 2131493051;

  public static final int view_2131493054 = 2131493054;

  public static final int view_2131492976 = 2131492976;

  public static final int view_2131492969 = 2131492969;

  public static final int view_2131492929 = 2131492929;

  public static final int view_2131493070 = 2131493070;

  public static final int view_2131492940 = 2131492940;

  public static final int view_2131492949 = 2131492949;

  /**
   * The two lines here hold 2131492868 and 2131492869, one of the few places where consecutive
   * values sit next to each other in ascending order.
   */
  public static final int view_2131492868 = 2131492868;

  public static final int view_2131492869 = 2131492869;

  public static final int view_2131492916 = 2131492916;

  public static final int view_2131492968 = 2131492968;

  public static final int view_2131492988 = 2131492988;

  public static final int view_2131493136 = 2131493136;

  public static final int view_2131492995 = 2131492995;

  public static final int view_2131492943 = 2131492943;

  public static final int view_2131493139 = 2131493139;

  public static final int view_2131493142 = 2131493142;

  public static final int view_2131492996 = 2131492996;

  public static final int view_2131493103 = 2131493103;

  public static final int view_2131493102 = 2131493102;

  public static final int view_2131492956 = 2131492956;

  public static final int view_2131492985 = 2131492985;

  public static final int view_2131492957 = 2131492957;

  public static final int view_2131492961 = 2131492961;

  public static final int view_2131493057 = 2131493057;

  public static final int view_2131492873 = 2131492873;

  public static final int view_2131493117 = 2131493117;

  public static final int view_2131492993 = 2131492993;

  public static final int view_2131492919 = 2131492919;

  public static final int view_2131492918 = 2131492918;

  public static final int view_2131493085 = 2131493085;

  public static final int view_2131492894 = 2131492894;

  public static final int view_2131493075 = 2131493075;

  public static final int view_2131493074 = 2131493074;

  public static final int view_2131493140 = 2131493140;

  public static final int view_2131492888 = 2131492888;

  public static final int view_2131492979 = 2131492979;

  public static final int view_2131492984 = 2131492984;

  public static final int view_2131492871 = 2131492871;

  public static final int view_2131492872 = 2131492872;

  public static final int view_2131493078 = 2131493078;

  public static final int view_2131493083 = 2131493083;

  /**
   * Holds 2131493150, one below the table's largest value, which is declared much further down.
   */
  public static final int view_2131493150 = 2131493150;

  public static final int view_2131493080 = 2131493080;

  public static final int view_2131493081 = 2131493081;

  public static final int view_2131492967 = 2131492967;

  public static final int view_2131492944 = 2131492944;

  public static final int view_2131492966 = 2131492966;

  public static final int view_2131493092 = 2131493092;

  public static final int view_2131492960 = 2131492960;

  public static final int view_2131492938 = 2131492938;

  public static final int view_2131493100 = 2131493100;

  public static final int view_2131493018 = 2131493018;

  public static final int view_2131492986 = 2131492986;

  public static final int view_2131493071 = 2131493071;

  public static final int view_2131493073 = 2131493073;

  public static final int view_2131492897 = 2131492897;

  public static final int view_2131493114 = 2131493114;

  public static final int view_2131492883 = 2131492883;

  public static final int view_2131493127 = 2131493127;

  public static final int view_2131493137 = 2131493137;

  public static final int view_2131492876 = 2131492876;

  public static final int view_2131493109 = 2131493109;

  public static final int view_2131492989 = 2131492989;

  public static final int view_2131493098 = 2131493098;

  public static final int view_2131492899 = 2131492899;

  public static final int view_2131493131 = 2131493131;

  public static final int view_2131493138 = 2131493138;

  public static final int view_2131493044 = 2131493044;

  public static final int view_2131492987 = 2131492987;

  public static final int view_2131492926 = 2131492926;

  public static final int view_2131493135 = 2131493135;

  public static final int view_2131493045 = 2131493045;

  public static final int view_2131492878 = 2131492878;

  public static final int view_2131493077 = 2131493077;

  public static final int view_2131492874 = 2131492874;

  public static final int view_2131493132 = 2131493132;

  public static final int view_2131492931 = 2131492931;

  public static final int view_2131492930 = 2131492930;

  public static final int view_2131492936 = 2131492936;

  public static final int view_2131492958 = 2131492958;

  public static final int view_2131492959 = 2131492959;

  public static final int view_2131492948 = 2131492948;

  /**
   * The eight entries from here hold 2131492920 through 2131492928 except 2131492926, which is
   * declared earlier. They appear in the order 920, 925, 921, 927, 922, 923, 924, 928 by last
   * three digits.
   */
  public static final int view_2131492920 = 2131492920;

  public static final int view_2131492925 = 2131492925;

  public static final int view_2131492921 = 2131492921;

  public static final int view_2131492927 = 2131492927;

  public static final int view_2131492922 = 2131492922;

  public static final int view_2131492923 = 2131492923;

  public static final int view_2131492924 = 2131492924;

  public static final int view_2131492928 = 2131492928;

  public static final int view_2131493108 = 2131493108;

  public static final int view_2131493041 = 2131493041;

  public static final int view_2131493056 = 2131493056;

  public static final int view_2131493134 = 2131493134;

  public static final int view_2131493099 = 2131493099;

  public static final int view_2131493104 = 2131493104;

  public static final int view_2131492992 = 2131492992;

  public static final int view_2131493112 = 2131493112;

  public static final int view_2131493107 = 2131493107;

  public static final int view_2131493106 = 2131493106;

  public static final int view_2131493113 = 2131493113;

  public static final int view_2131492962 = 2131492962;

  public static final int view_2131493119 = 2131493119;

  public static final int view_2131493123 = 2131493123;

  public static final int view_2131493118 = 2131493118;

  public static final int view_2131492915 = 2131492915;

  public static final int view_2131492881 = 2131492881;

  public static final int view_2131492882 = 2131492882;

  /**
   * Holds 2131492865, offset 1 from the smallest value, which is declared far above; neighbouring
   * values are not grouped.
   */
  public static final int view_2131492865 = 2131492865;

  public static final int view_2131493128 = 2131493128;

  public static final int view_2131492889 = 2131492889;

  public static final int view_2131493111 = 2131493111;

  public static final int view_2131492980 = 2131492980;

  public static final int view_2131493110 = 2131493110;

  public static final int view_2131493084 = 2131493084;

  public static final int view_2131492912 = 2131492912;

  public static final int view_2131492901 = 2131492901;

  public static final int view_2131493125 = 2131493125;

  public static final int view_2131492902 = 2131492902;

  public static final int view_2131493002 = 2131493002;

  public static final int view_2131493001 = 2131493001;

  public static final int view_2131493133 = 2131493133;

  public static final int view_2131492981 = 2131492981;

  public static final int view_2131492884 = 2131492884;

  public static final int view_2131493094 = 2131493094;

  public static final int view_2131493082 = 2131493082;

  public static final int view_2131492971 = 2131492971;

  public static final int view_2131492975 = 2131492975;

  public static final int view_2131492977 = 2131492977;

  public static final int view_2131492973 = 2131492973;

  public static final int view_2131493052 = 2131493052;

  public static final int view_2131492932 = 2131492932;

  public static final int view_2131492937 = 2131492937;

  public static final int view_2131492951 = 2131492951;

  public static final int view_2131492953 = 2131492953;

  public static final int view_2131493120 = 2131493120;

  public static final int view_2131493129 = 2131493129;

  public static final int view_2131492896 = 2131492896;

  public static final int view_2131492900 = 2131492900;

  public static final int view_2131492895 = 2131492895;

  public static final int view_2131492904 = 2131492904;

  public static final int view_2131492903 = 2131492903;

  public static final int view_2131492898 = 2131492898;

  /**
   * 2131492866 and 2131492867 follow each other here, while 2131492864 and 2131492865 appear
   * elsewhere in the list.
   */
  public static final int view_2131492866 = 2131492866;

  public static final int view_2131492867 = 2131492867;

  public static final int view_2131492905 = 2131492905;

  public static final int view_2131493149 = 2131493149;

  public static final int view_2131493147 = 2131493147;

  /**
   * This is the largest value in the table, 2131493151, equal to 2131492864 plus 287, which closes
   * the gap-free range.
   */
  public static final int view_2131493151 = 2131493151;

  public static final int view_2131493079 = 2131493079;

  public static final int view_2131492906 = 2131492906;

  public static final int view_2131493126 = 2131493126;

  public static final int view_2131493143 = 2131493143;

  public static final int view_2131492885 = 2131492885;

  public static final int view_2131492892 = 2131492892;

  /**
   * The last three entries, 2131493031 to 2131493033, end the list in ascending order. A new
   * constant added after them must hold a number not used here, or its name would duplicate an
   * existing field and fail to compile.
   */
  public static final int view_2131493031 = 2131493031;

  public static final int view_2131493032 = 2131493032;

  public static final int view_2131493033 = 2131493033;
}
