/*
 * Stand-in for the runtime's DefaultValidationRule, which no registry serves: the base of the
 * rules written in Java, which override validate.
 */
package biz.c24.io.api.data;

public abstract class DefaultValidationRule extends ValidationRule
{
}
