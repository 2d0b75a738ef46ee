/*
 * Stand-in for the runtime's IDGeneratorMethodEnum, which no registry serves: how new objects get ids.
 */
package biz.c24.io.api.data;

public enum IDGeneratorMethodEnum
{
    NATIVE
}
