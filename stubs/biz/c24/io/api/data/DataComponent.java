/*
 * Stand-in for the runtime's DataComponent, which no registry serves: the component a validated
 * value belongs to; the rules only pass it on.
 */
package biz.c24.io.api.data;

public interface DataComponent
{
}
