/*
 * Checks that an element's href attribute names the id of some resetDates element in the same
 * document, and passes when href is absent. getInstance hands out one shared instance, whose
 * constructor fixes the rule name and ERROR severity. validate climbs from the checked object to
 * its top ancestor and asks the manager for an XPath listing every resetDates beneath it. It then
 * compares each id with the href as exact strings. A miss fires a failed-rule event with a fixed
 * message and returns false, and any throwable raised on the way is reported the same way with the
 * throwable attached.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.IOContext;
import biz.c24.io.api.data.IOXPath;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

import java.util.List;

import org.apache.log4j.Level;

public class Ref12Rule
    extends DefaultValidationRule
{
    private static ValidationRule instance = null;

    /**
     * Private, so the only instance is the one getInstance creates on its first call.
     */
    private Ref12Rule()
    {
        setName("ref-12");
        setSeverity(ValidationSeverityEnum.ERROR);
    }

    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Ref12Rule();
        return instance;
    }

    public boolean validate(final Object object, final DataComponent component, final ComplexDataObject context, final ValidationManager manager) throws ValidationException
    {
        if (manager.getLog().isEnabledFor(Level.DEBUG))
            manager.getLog().debug(getName() + ": Evaluating java rule");
        try
        {
            ComplexDataObject obj = (ComplexDataObject)object;
            String href = null;
            boolean hasMatch = false;
            // With no href there is nothing to resolve, so the element passes without querying the
            // document.
            if (obj.getAttr("href") == null)
                return true;
            href = obj.getAttr("href").toString();
            // Find the root document of this context.
            while (obj.getParent() != null)
                obj = obj.getParent();

            // The query runs from the top ancestor, not from the checked element, so a resetDates
            // anywhere in the document can satisfy the reference.
            IOXPath xp = manager.getCachedXPath(new XPathStatement("//resetDates", true, false));
            List matches = xp.getList(obj);
            for(int i = 0; i < matches.size(); i++)
            {
                ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                String Id = null;
                if (match.getAttr("id") != null)
                    Id = match.getAttr("id").toString();
                // Exact, case-sensitive match: href "RD1" matches id "RD1" but not "rd1", and a
                // resetDates without an id never matches.
                if ((Id != null) && (href != null) && (Id).equals(href))
                    hasMatch = true;
            }
            if (hasMatch)
                return true;

            manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ref-12 (Mandatory):    ResetDatesReference href attribute must have a corresponding ResetDates with an id attribute with the same value."));
            return false;
        }
        catch (Throwable t)
        {
            manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
            return false;
        }
    }
}
