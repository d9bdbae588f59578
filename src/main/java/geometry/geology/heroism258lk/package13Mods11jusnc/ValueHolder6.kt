/*
 * Provides a class whose instances each carry fifty val properties of type Int, named value1
 * through value50 and all fixed at zero.
 */
package geometry.geology.heroism258lk.package13Mods11jusnc

/**
 * The class takes no constructor parameters, so an instance is created as ValueHolder6() with no
 * arguments.
 */
class ValueHolder6 {
    val value1 = 0
    val value2 = 0
    val value3 = 0
    val value4 = 0
    val value5 = 0
    val value6 = 0
    val value7 = 0
    val value8 = 0
    val value9 = 0
    val value10 = 0
    val value11 = 0
    val value12 = 0
    val value13 = 0
    val value14 = 0
    val value15 = 0
    val value16 = 0
    val value17 = 0
    val value18 = 0
    val value19 = 0
    val value20 = 0
    val value21 = 0
    val value22 = 0
    val value23 = 0
    val value24 = 0
    val value25 = 0
    val value26 = 0
    val value27 = 0
    val value28 = 0
    val value29 = 0
    val value30 = 0
    val value31 = 0
    val value32 = 0
    val value33 = 0
    val value34 = 0
    val value35 = 0
    val value36 = 0
    val value37 = 0
    val value38 = 0
    val value39 = 0
    val value40 = 0
    val value41 = 0
    val value42 = 0
    val value43 = 0
    val value44 = 0
    val value45 = 0
    val value46 = 0
    val value47 = 0
    val value48 = 0
    val value49 = 0
    /**
     * Each property is a val with an initializer, so changing a value means editing that
     * initializer, because no code can reassign it.
     */
    val value50 = 0
}
