/*
 * Checks that an element's href attribute names the id of one of 21 kinds of asset element
 * anywhere in the same document; an element without href passes. getInstance hands out one lazily
 * built instance whose constructor fixes the name ref-1 and ERROR severity. validate climbs to the
 * top ancestor once and then tries the element kinds in a fixed order, each through an XPath
 * obtained from the manager. It stops at the first element whose id equals the href. If no kind
 * yields a match it fires a failed-rule event with a fixed message and returns false, and any
 * throwable is reported as a failed-rule event carrying it.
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

public class Ref1Rule
    extends DefaultValidationRule
{
    private static ValidationRule instance = null;

    /**
     * Private, so callers reach the rule only through getInstance.
     */
    private Ref1Rule()
    {
        setName("ref-1");
        setSeverity(ValidationSeverityEnum.ERROR);
    }

    /**
     * Builds the instance on the first call and returns that same object on every later call.
     */
    public static ValidationRule getInstance()
    {
        if (instance == null)
            instance = new Ref1Rule();
        return instance;
    }

    /**
     * Returns true when href is missing or resolves to some id, and false after firing one event
     * otherwise; a non-ComplexDataObject argument makes the cast throw, which the catch turns into
     * a failure.
     */
    public boolean validate(final Object object, final DataComponent component, final ComplexDataObject context, final ValidationManager manager) throws ValidationException
    {
        if (manager.getLog().isEnabledFor(Level.DEBUG))
            manager.getLog().debug(getName() + ": Evaluating java rule");
        try
        {
            ComplexDataObject obj = (ComplexDataObject)object;
            String href = null;
            boolean hasMatch = false;
            // An absent href skips all 21 queries and falls through to the final return true.
            if (obj.getAttr("href") != null)
            {
                // Read once; every block below compares against this same string.
                href = obj.getAttr("href").toString();
                // Find the root document of this context.
                while (obj.getParent() != null)
                    obj = obj.getParent();

                // Basket is tried first; obj now holds the top ancestor and keeps it for every
                // later query, so the climb happens only once.
                IOXPath xp = manager.getCachedXPath(new XPathStatement("//basket", true, false));
                List matches = xp.getList(obj);
                // The loop breaks at the first equal id, so when ids are duplicated, later
                // elements of this kind are never read.
                for(int i = 0; i < matches.size(); i++)
                {
                    // Each result entry is an IOContext whose getInstance gives the matched
                    // element; the cast lets its id attribute be read.
                    ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                    String Id = null;
                    if (match.getAttr("id") != null)
                        Id = match.getAttr("id").toString();
                    // href cannot be null here because of the guard above; ids are compared
                    // exactly, so "A1" matches "A1" but not "a1", and an element without an id
                    // never matches.
                    if ((Id != null) && (href != null) && (Id).equals(href))
                    {
                        hasMatch = true;
                        break;
                    }
                }
                // Each later block runs only while hasMatch is still false, so once a kind matches
                // all remaining queries are skipped.
                if (!hasMatch)
                {
                    // xp and matches are reassigned rather than redeclared, so each block replaces
                    // the previous query and result list.
                    xp = manager.getCachedXPath(new XPathStatement("//cash", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Third kind; reached only after both basket and cash produced no equal id.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//commodity", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Example: href "B2" equal to a bond id runs the basket, cash and commodity
                // queries with no hit; this loop then sets the flag and breaks, and the next 17
                // blocks are passed over.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//bond", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // convertibleBond is a separate element name from bond, so an id on a
                // convertibleBond satisfies the href only through this query.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//convertibleBond", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Sixth kind; like every block it checks the id is present before calling
                // toString, so an id-less deposit is passed over rather than raising an error.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//deposit", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Seventh kind, equity; the query text names only equity elements, so
                // underlyingEquity gets its own block next.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//equity", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Eighth kind; reached only when none of the seven earlier kinds held an equal id.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//underlyingEquity", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Ninth kind; an href pointing at an exchangeTradedFund costs eight fruitless
                // queries before this one finds it.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//exchangeTradedFund", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Tenth kind, index; rateIndex further down is queried separately, so an id on a
                // rateIndex is not found here.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//index", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Eleventh kind; as in each block, the break leaves hasMatch true and the guards
                // below skip all remaining queries.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//future", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Twelfth kind, fx; the search continues here only if no earlier element had an id
                // equal to the href.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//fx", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Thirteenth kind; an empty result list leaves hasMatch false and moves the search
                // on.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//loan", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Fourteenth kind, mortgage; searched in the whole document from the same top
                // ancestor as every other block.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//mortgage", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Fifteenth kind; the order of blocks affects only how many queries run, not
                // whether the rule passes.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//mutualFund", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Sixteenth kind, rateIndex, distinct from the earlier index query.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//rateIndex", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Seventeenth kind; reached only when none of the sixteen earlier kinds produced
                // an equal id.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//simpleCreditDefaultSwap", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Eighteenth kind; the same exact string comparison applies, with no trimming or
                // case folding of either side.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//simpleFra", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Nineteenth kind; like the others, it reads only the id attribute of each match
                // and ignores every other content.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//simpleIrSwap", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // Twentieth kind; one block remains after this one.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//curveInstrument", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // underlyingAsset is tried last, so it is queried only when all 20 earlier kinds
                // yielded no equal id.
                if (!hasMatch)
                {
                    xp = manager.getCachedXPath(new XPathStatement("//underlyingAsset", true, false));
                    matches = xp.getList(obj);
                    for(int i = 0; i < matches.size(); i++)
                    {
                        ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
                        String Id = null;
                        if (match.getAttr("id") != null)
                            Id = match.getAttr("id").toString();
                        if ((Id != null) && (href != null) && (Id).equals(href))
                        {
                            hasMatch = true;
                            break;
                        }
                    }
                }
                // hasMatch is still false only when every one of the 21 queries returned nothing
                // or no element with an equal id.
                if (!hasMatch)
                {
                    manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ref-1 (Mandatory):    AssetReference href attribute must have a corresponding Asset with an id attribute with the same value."));
                    return false;
                }
                // Any block that set the flag ends up here.
                return true;
            }
            // Reached only when href was absent.
            return true;
        }
        catch (Throwable t)
        {
            // Any throwable from the cast, an XPath evaluation or an attribute read becomes a
            // failed-rule event carrying it, so errors inside the try do not leave validate.
            manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
            return false;
        }
    }
}
