/*
 * Checks that an element's href attribute equals the id of a creditEvents element somewhere in its
 * document; an element without href passes. A single lazily built instance comes from getInstance,
 * named ref-13 with ERROR severity. validate walks up to the top ancestor, gets an XPath for
 * creditEvents from the manager, and scans the results for an id equal to the href. No equal id
 * means one failed-rule event and false, and a throwable anywhere in the check is reported as a
 * failed-rule event carrying it.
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

public class Ref13Rule
    extends DefaultValidationRule
{
    private static ValidationRule instance = null;

    /**
     * Private constructor: every caller shares the object built in getInstance.
     */
    private Ref13Rule()
    {
        setName("ref-13");
        setSeverity(ValidationSeverityEnum.ERROR);
    }

    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Ref13Rule();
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
            // A missing href counts as valid, and no query is run.
            if (obj.getAttr("href") == null)
                return true;
            href = obj.getAttr("href").toString();
            // Find the root document of this context.
            while (obj.getParent() != null)
                obj = obj.getParent();

            // Runs against the top ancestor found above, so creditEvents in any branch of the
            // document are candidates.
            IOXPath xp = manager.getCachedXPath(new XPathStatement("//creditEvents", true, false));
            List matches = xp.getList(obj);
            for(int i = 0; i < matches.size(); i++)
            {
                // Each list entry is an IOContext, and getInstance yields the matched element,
                // whose id is then read.
                ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                String Id = null;
                if (match.getAttr("id") != null)
                    Id = match.getAttr("id").toString();
                // Once any element sets the flag it stays true, so the outcome is the same
                // whichever element matched.
                if ((Id != null) && (href != null) && (Id).equals(href))
                    hasMatch = true;
            }
            if (hasMatch)
                return true;

            manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ref-13 (Mandatory):    CreditEventsReference href attribute must have a corresponding CreditEvents with an id attribute with the same value."));
            return false;
        }
        catch (Throwable t)
        {
            manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
            return false;
        }
    }
}
