/*
 * Holds the numeric event ids this SDK passes to ReportBuilder.create and LoginReport.trackEvent.
 * Each is a long compile-time constant whose name repeats its value, except LAST_LOGIN_STAT_EVENT
 * and LOGIN_TYPE_STAT_EVENT, which LoginStatReporter uses. Static final primitives with literal
 * values are inlined into the classes that read them, so changing a value means recompiling every
 * caller. No value is zero, so each passes the zero check in trackEvent.
 */
package com.dortefen.loginsdk.report;

/**
 * 定义本SDK自行使用的埋点id
 */
public final class ReportEventIds {
    /**
     * Constants are declared in loose groups rather than numeric order. Search the whole class for
     * a value before adding one, because a duplicate would send two different events under one id.
     */
    public static final long EVENT_ID_10093 = 10093L;
    public static final long EVENT_ID_10094 = 10094L;

    /**
     * Typed long to match the eventId parameter of trackEvent and ReportBuilder.create.
     */
    public static final long EVENT_ID_10088	= 10088L;
    public static final long EVENT_ID_10089	= 10089L;
    public static final long EVENT_ID_10090	= 10090L;
    public static final long EVENT_ID_10091	= 10091L;
    public static final long EVENT_ID_10092	= 10092L;

    public static final long EVENT_ID_10095 = 10095L;
    public static final long EVENT_ID_10097 = 10097L;
    public static final long EVENT_ID_10098 = 10098L;

    public static final long EVENT_ID_10099	= 10099L;
    public static final long EVENT_ID_100100	= 100100L;
    public static final long EVENT_ID_10101	= 10101L;

    public static final long EVENT_ID_10102	= 10102L;
    public static final long EVENT_ID_10103	= 10103L;

    public static final long EVENT_ID_10104	= 10104L;
    public static final long EVENT_ID_10105	= 10105L;
    public static final long EVENT_ID_10106	= 10106L;
    public static final long EVENT_ID_10108	= 10108L;
    public static final long EVENT_ID_10109	= 10109L;
    public static final long EVENT_ID_10110	= 10110L;
    public static final long EVENT_ID_10111	= 10111L;
    public static final long EVENT_ID_10112	= 10112L;
    public static final long EVENT_ID_10113	= 10113L;

    public static final long EVENT_ID_10114	= 10114L;
    public static final long EVENT_ID_10115	= 10115L;
    public static final long EVENT_ID_10116	= 10116L;
    public static final long EVENT_ID_10117	= 10117L;

    public static final long EVENT_ID_10118	= 10118L;
    public static final long EVENT_ID_10119	= 10119L;
    /**
     * Keep the name-equals-value pattern so that a search by number finds the constant.
     */
    public static final long EVENT_ID_10120 = 10120L;
    public static final long EVENT_ID_10121 = 10121L;
    public static final long EVENT_ID_10122 = 10122L;
    public static final long EVENT_ID_10123 = 10123L;
    public static final long EVENT_ID_10124 = 10124L;
    public static final long EVENT_ID_10125	= 10125L;
    public static final long EVENT_ID_10126	= 10126L;
    public static final long EVENT_ID_10127	= 10127L;

    public static final long EVENT_ID_10128	= 10128L;

    public static final long EVENT_ID_10130	= 10130L;
    public static final long EVENT_ID_10131	= 10131L;
    public static final long EVENT_ID_10132	= 10132L;
    public static final long EVENT_ID_10133	= 10133L;
    public static final long EVENT_ID_10134	= 10134L;
    public static final long EVENT_ID_10135	= 10135L;
    public static final long EVENT_ID_10136	= 10136L;

    /**
     * The run from 10137 to 10160 is contiguous. No constant here says what its id records, so the
     * meaning lives with each caller.
     */
    public static final long EVENT_ID_10137 = 10137L;
    public static final long EVENT_ID_10138 = 10138L;
    public static final long EVENT_ID_10139 = 10139L;
    public static final long EVENT_ID_10140 = 10140L;
    public static final long EVENT_ID_10141 = 10141L;
    public static final long EVENT_ID_10142 = 10142L;
    public static final long EVENT_ID_10143 = 10143L;
    public static final long EVENT_ID_10144 = 10144L;
    public static final long EVENT_ID_10145 = 10145L;
    public static final long EVENT_ID_10146 = 10146L;
    public static final long EVENT_ID_10147 = 10147L;
    public static final long EVENT_ID_10148 = 10148L;
    public static final long EVENT_ID_10149 = 10149L;
    public static final long EVENT_ID_10150 = 10150L;
    public static final long EVENT_ID_10151 = 10151L;
    public static final long EVENT_ID_10152 = 10152L;
    public static final long EVENT_ID_10153 = 10153L;
    public static final long EVENT_ID_10154= 10154L;
    public static final long EVENT_ID_10155 = 10155L;
    public static final long EVENT_ID_10156= 10156L;
    public static final long EVENT_ID_10157= 10157L;
    public static final long EVENT_ID_10158= 10158L;
    public static final long EVENT_ID_10159= 10159L;
    public static final long EVENT_ID_10160= 10160L;

    public static final long EVENT_ID_10161 = 10161L;
    public static final long EVENT_ID_10162 = 10162L;
    public static final long EVENT_ID_10163 = 10163L;
    public static final long EVENT_ID_10164 = 10164L;
    public static final long EVENT_ID_10165 = 10165L;

    public static final long EVENT_ID_10166 = 10166L;
    public static final long EVENT_ID_10167 = 10167L;

    public static final long EVENT_ID_10168 = 10168L;

    public static final long EVENT_ID_10169 = 10169L;

    public static final long EVENT_ID_10170 = 10170L;

    public static final long EVENT_ID_10171 = 10171L;

    public static final long EVENT_ID_10172 = 10172L;

    public static final long EVENT_ID_10173 = 10173L;
    public static final long EVENT_ID_10174 = 10174L;

    public static final long EVENT_ID_10175 = 10175L;

    public static final long EVENT_ID_10176 = 10176L;

    public static final long EVENT_ID_10177 = 10177L;

    public static final long EVENT_ID_10178 = 10178L;

    public static final long EVENT_ID_10179 = 10179L;

    public static final long EVENT_ID_10180 = 10180L;

    public static final long EVENT_ID_10181 = 10181L;

    public static final long EVENT_ID_10182 = 10182L;

    public static final long EVENT_ID_10183 = 10183L;

    public static final long EVENT_ID_10184 = 10184L;

    /**
     * Last numbered id before LAST_LOGIN_STAT_EVENT (10186), which onLoginResult sends with six
     * timing fields plus the common ones.
     */
    public static final long EVENT_ID_10185 = 10185L;

    /**
     * 上次登录运营统计
     */
    public static final long LAST_LOGIN_STAT_EVENT = 10186L;

    /**
     * Numbering resumes after 10186, which carries a descriptive name instead of a numbered one.
     */
    public static final long EVENT_ID_10187 = 10187L;
    public static final long EVENT_ID_10188 = 10188L;
    public static final long EVENT_ID_10189 = 10189L;
    public static final long EVENT_ID_10190 = 10190L;
    public static final long EVENT_ID_10191 = 10191L;
    public static final long EVENT_ID_10192 = 10192L;
    public static final long EVENT_ID_10193 = 10193L;
    public static final long EVENT_ID_10194 = 10194L;
    public static final long EVENT_ID_10195 = 10195L;
    public static final long EVENT_ID_10196 = 10196L;
    public static final long EVENT_ID_10197 = 10197L;
    public static final long EVENT_ID_10198 = 10198L;
    public static final long EVENT_ID_10199 = 10199L;
    public static final long EVENT_ID_10200 = 10200L;
    public static final long EVENT_ID_10201 = 10201L;
    public static final long EVENT_ID_10202 = 10202L;
    public static final long EVENT_ID_10203 = 10203L;
    public static final long EVENT_ID_10204 = 10204L;
    public static final long EVENT_ID_10205 = 10205L;
    public static final long EVENT_ID_10206 = 10206L;
    public static final long EVENT_ID_10207 = 10207L;
    public static final long EVENT_ID_10208 = 10208L;
    public static final long EVENT_ID_10209 = 10209L;
    public static final long EVENT_ID_10210 = 10210L;
    public static final long EVENT_ID_10211 = 10211L;
    public static final long EVENT_ID_10212 = 10212L;

    public static final long EVENT_ID_10213 = 10213L;
    public static final long EVENT_ID_10214 = 10214L;
    public static final long EVENT_ID_10215 = 10215L;

    public static final long EVENT_ID_10216 = 10216L;
    public static final long EVENT_ID_10217 = 10217L;

    public static final long EVENT_ID_10218 = 10218L;

    /**
     * 10227 and 10228 are declared before 10224 to 10226, so declaration order is no guide when
     * looking for free ids.
     */
    public static final long EVENT_ID_10220 = 10220L;
    public static final long EVENT_ID_10221 = 10221L;
    public static final long EVENT_ID_10222 = 10222L;
    public static final long EVENT_ID_10223 = 10223L;
    public static final long EVENT_ID_10227 = 10227L;
    public static final long EVENT_ID_10228 = 10228L;

    public static final long EVENT_ID_10224 = 10224L;
    public static final long EVENT_ID_10225 = 10225L;
    public static final long EVENT_ID_10226 = 10226L;

    /**
     * 10129 is declared here, apart from its neighbours 10128 and 10130 near the top of the class.
     */
    public static final long EVENT_ID_10129 = 10129L;

    public static final long EVENT_ID_10229	= 10229L;
    public static final long EVENT_ID_10230	= 10230L;
    public static final long EVENT_ID_10231	= 10231L;

    /**
     * 登录方式统计  key = loginType  value 登录类型
     */
    public static final long LOGIN_TYPE_STAT_EVENT = 10232L;

    /**
     * Resumes after 10232, the login type event that reportLoginType sends with one loginType
     * field plus the common fields.
     */
    public static final long EVENT_ID_10233	= 10233L;
    public static final long EVENT_ID_10235	= 10235L;
    public static final long EVENT_ID_10236	= 10236L;
    public static final long EVENT_ID_10237	= 10237L;
    public static final long EVENT_ID_10238	= 10238L;
    public static final long EVENT_ID_10239	= 10239L;
    public static final long EVENT_ID_10240	= 10240L;
    public static final long EVENT_ID_10241	= 10241L;
    public static final long EVENT_ID_10242	= 10242L;
    public static final long EVENT_ID_10243	= 10243L;
    public static final long EVENT_ID_10244	= 10244L;

    public static final long EVENT_ID_10245	= 10245L;
    public static final long EVENT_ID_10246	= 10246L;
    public static final long EVENT_ID_10247	= 10247L;
    public static final long EVENT_ID_10248	= 10248L;
    public static final long EVENT_ID_10249	= 10249L;
    public static final long EVENT_ID_10250	= 10250L;
    /**
     * Check any id added after this line against the out-of-order entries above, such as 10129 and
     * 10227.
     */
    public static final long EVENT_ID_10251	= 10251L;

}
