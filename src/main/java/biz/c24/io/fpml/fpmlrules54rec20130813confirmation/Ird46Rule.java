/*
 * Checks ird-46 in Java for an optionalEarlyTermination element: the @href on
 * cashSettlement/cashSettlementValuationDate/dateRelativeTo must resolve to a
 * cashSettlementPaymentDate that shares a parent with that valuation date. validate reads the href
 * through the validation manager's cached XPath, resolves it with Utils.locateIdNode, and then
 * compares the element name and the parent. A mismatch fires a FAILED_RULE_ERROR event and returns
 * false.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.Utils;
import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.IOXPathException;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

public class Ird46Rule
    extends DefaultValidationRule
{
    private static ValidationRule instance;

    private Ird46Rule()
    {
        super();
        setName("ird-46");
        setAnnotation(new Annotation(new Documentation[]{
            new Documentation("for $optionalEarlyTermination as element(*, OptionalEarlyTermination) in //element(*, OptionalEarlyTermination)[cashSettlement/cashSettlementValuationDate]\nreturn res:pretty-result(xs:NMTOKEN(\"ird-46\"), (if (exists($optionalEarlyTermination/cashSettlement/cashSettlementPaymentDate)) " +
            		" then ($optionalEarlyTermination/cashSettlement/cashSettlementValuationDate/dateRelativeTo/@href eq $optionalEarlyTermination/cashSettlement/cashSettlementPaymentDate/@id) else false()), $optionalEarlyTermination, ())", null, ""),

        }, null));
        setSeverity(ValidationSeverityEnum.ERROR);
        addDependentPredicateCode("P5");
    }

    public static ValidationRule getInstance()
    {
        if(instance == null)
        {
            instance = new Ird46Rule();
        }
        return instance;
    }

    public boolean validate(Object obj, DataComponent dataComponent, ComplexDataObject mainObj, ValidationManager vm)
        throws ValidationException
    {
        if(vm.getLog().isEnabledFor(org.apache.log4j.Level.DEBUG))
        {
            vm.getLog().debug(getName() + ": Evaluating java rule");
        }
        try
        {
            ComplexDataObject optionalEarlyTermination = (ComplexDataObject)obj;
            // The inner catch separates XPath errors from other failures, though both are reported
            // the same way and both fail the rule.
            try {
                // find value of the @href attribute pointed to from cashSettlementValuationDate/dateRelativeTo
                String href = vm.getCachedXPath(
                        new XPathStatement("cashSettlement/cashSettlementValuationDate/dateRelativeTo/@href"))
                        .getString(optionalEarlyTermination);
                // A missing or empty href leaves no reference to check, so the rule passes without
                // looking for a payment date.
                if ((href == null) || (href.length() == 0)) {
                    return true;
                }
                // The lookup starts from optionalEarlyTermination; a null result is treated as a
                // failure in the test below.
                ComplexDataObject idElement = Utils.locateIdNode(optionalEarlyTermination, href);
                // get the cashSettlementValuationDate against which the search began
                Object origSearchElement = vm.getCachedXPath(new XPathStatement("cashSettlement/cashSettlementValuationDate")).getObject(optionalEarlyTermination);
                // idElement is tested for null first, so the short-circuit stops before getName is
                // called. For example, href p1 naming a cashSettlementPaymentDate with id p1 in
                // the same cashSettlement passes; if p1 names a payment date under a different
                // cashSettlement, the parents differ and the rule fails.
                if ((idElement == null) || (!idElement.getName().equals("cashSettlementPaymentDate")) ||
                        (!((ComplexDataObject)origSearchElement).getParent().equals(idElement.getParent()))) {
                    vm.fireValidationEvent(new ValidationEvent(obj, dataComponent, mainObj, ValidationResultEnum.FAILED_RULE_ERROR, "ird-46 (Mandatory):  In cashSettlement/cashSettlementValuationDate/dateRelativeTo, the @href attribute must point to the @id attribute of cashSettlement/cashSettlementPaymentDate."));
                    return false;
                }
                else {
                    return true;
                }
            }
            catch (IOXPathException e) {
                vm.fireValidationEvent(new ValidationEvent(obj, dataComponent, mainObj, ValidationResultEnum.FAILED_RULE_ERROR, e));
                return false;
            }
        }
        catch(Throwable t)
        {
            // Any other throwable, including a failed cast of obj or of the valuation date, is
            // attached to the event and fails the rule.
            vm.fireValidationEvent(new ValidationEvent(obj, dataComponent, mainObj, ValidationResultEnum.FAILED_RULE_ERROR, t));
            return false;
        }
    }
}
