/*
 * Resolves an element's href against the id attributes of three kinds of element in the same
 * document, and passes as soon as any one of them matches. validate returns true at once when
 * there is no href. Otherwise it climbs to the root and runs up to three descendant searches in a
 * fixed order, each reached only if the earlier ones found nothing. When all three miss, or
 * anything throws, a failed rule error event is fired and the result is false.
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

/**
 * Validation rule "ref-27": href must equal the id of a calculationPeriodDatesAdjustments, dateAdjustments or
 * relativeDateAdjustments element in the same document.
 */
public class Ref27Rule
    extends DefaultValidationRule
{
  /**
   * Built on the first getInstance call and reused by every later call, so all callers share one
   * rule object.
   */
  private static ValidationRule instance;

  private Ref27Rule()
  {
    super();
    this.setName("ref-27");
    this.setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
    if (instance == null)
    {
      instance = new Ref27Rule();
    }

    return instance;
  }

  public boolean validate(Object object, DataComponent dataComponent,
                          ComplexDataObject parent,
                          ValidationManager validationManager)
    throws ValidationException
  {
    if (validationManager.getLog().isEnabledFor(Level.DEBUG))
    {
      validationManager.getLog().debug(this.getName() +
          ": Evaluating java rule");
    }

    try
    {
      ComplexDataObject obj = (ComplexDataObject) object;
      String href = null;
      String Id = null;
      boolean hasMatch = false;
      // get the href value from the current object
      if (obj.getAttr("href") == null)
      {
            // Without an href there is nothing to look up, so the element passes silently.
            return (true);
      }
      href = obj.getAttr("href").toString();

      // get the root
      while (obj.getParent() != null)
      {
        obj = obj.getParent();
      }

      // get the id attribute value from the root
      IOXPath xp = validationManager.getCachedXPath(new XPathStatement(
        "//calculationPeriodDatesAdjustments", true, false));
      List matches = xp.getList(obj);
      ComplexDataObject match;

      // Once any hit matches, hasMatch stays set, so the check after the loop decides whether the
      // next search runs.
      for (int i = 0; i < matches.size(); i++)
      {
        match = (ComplexDataObject) ((IOContext) matches.get(i)).getInstance();
        Id = null;
        if (match.getAttr("id") != null)
            Id = match.getAttr("id").toString();
        // The comparison is exact and case-sensitive: href "adj1" matches only an id of exactly
        // "adj1".
        if (Id != null && href != null && Id.equals(href))
        {
          hasMatch = true;
        }
      }

      if (hasMatch)
      {
            return (true);
      }

      // Reached only when no calculationPeriodDatesAdjustments id matched; the same root is
      // searched again for a second element kind.
      xp = validationManager.getCachedXPath(new XPathStatement(
        "//dateAdjustments", true, false));
      matches = xp.getList(obj);

      for (int i = 0; i < matches.size(); i++)
      {
        match = (ComplexDataObject) ((IOContext) matches.get(i)).getInstance();
        Id = null;
        if (match.getAttr("id") != null)
            Id = match.getAttr("id").toString();
        if (Id != null && href != null && Id.equals(href))
        {
          hasMatch = true;
        }
      }

      if (hasMatch)
      {
            return (true);
      }

      // This is the last search, reached after two misses: if href is "a1" and only a
      // relativeDateAdjustments carries id "a1", the first two searches miss and this one returns
      // true.
      xp = validationManager.getCachedXPath(new XPathStatement(
        "//relativeDateAdjustments", true, false));
      matches = xp.getList(obj);

      for (int i = 0; i < matches.size(); i++)
      {
        match = (ComplexDataObject) ((IOContext) matches.get(i)).getInstance();
        Id = null;
        if (match.getAttr("id") != null)
            Id = match.getAttr("id").toString();
        if (Id != null && href != null && Id.equals(href))
        {
          hasMatch = true;
        }
      }

      if (hasMatch)
      {
            return (true);
      }

      // All three searches missed; after this event fires, control falls through to return false.
      validationManager.fireValidationEvent(new ValidationEvent(object,
          dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR,
          "ref-27 (Mandatory):    BusinessDayAdjustmentsReference href " +
          "attribute must have a corresponding BusinessDayAdjustments with " +
          "an id attribute with the same value."));
    }
    catch (Throwable t)
    {
      // Errors thrown anywhere above, including a failed cast of object or of a search hit, are
      // reported with the throwable and lead to false.
      validationManager.fireValidationEvent(new ValidationEvent(object,
          dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR, t));
    }

    return (false);
  }
}
