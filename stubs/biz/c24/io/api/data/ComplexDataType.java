/*
 * Stand-in for the runtime's ComplexDataType, which no registry serves: the model locks on its class.
 */
package biz.c24.io.api.data;

public class ComplexDataType
{
}
