/*
 * Stand-in for the runtime's ValidationSeverityEnum, which no registry serves.
 */
package biz.c24.io.api.data;

public enum ValidationSeverityEnum
{
    ERROR
}
