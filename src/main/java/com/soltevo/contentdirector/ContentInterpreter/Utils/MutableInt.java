/*
 * Int counter that can be changed in place and shared between threads. Each method is synchronized
 * on the instance, so an add or increment cannot interleave with another update. Values wrap on
 * overflow like plain int arithmetic.
 */
package com.soltevo.contentdirector.ContentInterpreter.Utils;

public class MutableInt {
    int intVal = 0;

    public
           MutableInt
            () {
    }

    public
           MutableInt
            (int intVal) {
        this.intVal = intVal;
    }

    public
           synchronized
           void
           add
            (int val) {
        intVal += val;
    }

    public
           synchronized
           void
           increment
            () {
        intVal++;
    }

    public
           synchronized
           void
           decrement
            () {
        intVal--;
    }

    public
           synchronized
           int
           value
            () {
        return intVal;
    }

    public
           synchronized
           void
           set
            (int val) {
        intVal = val;
    }
}
