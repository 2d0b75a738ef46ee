/*
 * Stand-in for the runtime's FormEnum, which no registry serves: the XML form of names.
 */
package biz.c24.io.api.data;

public enum FormEnum
{
    UNQUALIFIED
}
