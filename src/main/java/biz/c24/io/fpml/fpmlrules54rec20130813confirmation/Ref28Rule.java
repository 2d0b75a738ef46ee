/*
 * Checks that an element's href attribute equals the id of a referenceEntity, borrower or insurer
 * element in the same document, trying them in that order. validate does all of its work inside
 * the branch that runs when href is present: it climbs to the root, searches each element kind in
 * turn, and stops at the first match. If none of the three matches, it fires a failed rule error
 * event and returns false. Any thrown error is reported the same way, with the throwable attached.
 * One shared instance comes from getInstance.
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

public class Ref28Rule
    extends DefaultValidationRule
{
  /**
   * Built on the first getInstance call; every later call returns this same object.
   */
  private static ValidationRule instance;

  private Ref28Rule()
  {
    super();
    // Identifies the rule in the debug line that validate logs before each evaluation.
    this.setName("ref-28");
    this.setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
    if (instance == null)
    {
      instance = new Ref28Rule();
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
      if (obj.getAttr("href") != null)
      {
        href = obj.getAttr("href").toString();

        // get the root
        while (obj.getParent() != null)
        {
          obj = obj.getParent();
        }

        // get the id attribute value from the root
        IOXPath xp = validationManager.getCachedXPath(new XPathStatement(
          "//referenceEntity", true, false));
        List matches = xp.getList(obj);
        ComplexDataObject match = null;

        // The loop breaks at the first hit whose id equals href, so later hits are never read.
        for (int i = 0; i < matches.size(); i++)
        {
          match = (ComplexDataObject) ((IOContext) matches.get(i)).getInstance();
          Id = null;
          if (match.getAttr("id") != null)
              Id = match.getAttr("id").toString();
          // The match is exact and case-sensitive: href "le1" matches id "le1" but not "LE1".
          if (Id != null && href != null && Id.equals(href))
          {
            hasMatch = true;
            break;
          }
        }

        // Searched only when no referenceEntity matched; obj still holds the root.
        if (!hasMatch)
        {
          xp = validationManager.getCachedXPath(new XPathStatement(
            "//borrower", true, false));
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
              break;
            }
          }
        }

        // Third and final search, reached after both earlier ones missed: href "p1" with only an
        // insurer carrying id "p1" passes here.
        if (!hasMatch)
        {
          xp = validationManager.getCachedXPath(new XPathStatement(
            "//insurer", true, false));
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
              break;
            }
          }
        }

        // Still no match after all three searches, so the event fires and the method stops with
        // false.
        if (!hasMatch)
        {
          validationManager.fireValidationEvent(new ValidationEvent(object,
              dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR,
              "ref-28 (Mandatory):    LegalEntityReference href attribute " +
              "must have a corresponding LegalEntity with an id attribute with " +
              "the same value."));
          return (false);
        }
      }

      // Reached either when there is no href or after a match in any of the three searches.
      return (true);
    }
    catch (Throwable t)
    {
      // A failed cast of object or of a search hit, or any other throwable, is reported with the
      // throwable itself.
      validationManager.fireValidationEvent(new ValidationEvent(object,
          dataComponent, parent, ValidationResultEnum.FAILED_RULE_ERROR, t));
    }

    // Only the catch path ends here, because the try block returns on every other path.
    return (false);
  }
}
