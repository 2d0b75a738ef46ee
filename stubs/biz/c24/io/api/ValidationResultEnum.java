/*
 * Stand-in for the runtime's ValidationResultEnum, which no registry serves.
 */
package biz.c24.io.api;

public enum ValidationResultEnum
{
    FAILED_RULE_ERROR
}
