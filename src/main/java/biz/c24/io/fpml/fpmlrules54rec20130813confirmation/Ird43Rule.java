/*
 * Defines ird-43 as an XPath rule on FX-linked notional amounts requiring at least one child
 * element; the private constructor configures it and getInstance returns the shared instance.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathRule;
import biz.c24.io.api.data.XPathStatement;

public class Ird43Rule
    extends XPathRule
{
    private static ValidationRule instance;

    private Ird43Rule()
    {
        super();
        // count(*) counts child elements only, not attributes, so an element with no children
        // triggers the error; one child of any name is enough to pass.
        setStatement(new XPathStatement("count(*) = 0", true, false));
        setErrorMessage("ird-43 (Mandatory): At least one element must be present");
        setName("ird-43");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $fxLinkedNotionalAmount as element(*, FxLinkedNotionalAmount) in //element(*, FxLinkedNotionalAmount)\nreturn res:pretty-result(xs:NMTOKEN(\"ird-43\"), exists($fxLinkedNotionalAmount/element()), $fxLinkedNotionalAmount, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird43Rule();
        }
        return instance;
    }
}
