/*
 * Checks that the calculationAgentPartyReference children of the validated object carry distinct
 * href values. validate walks them in index order and collects each href string in a list. The
 * first href already seen fires one FAILED_RULE_ERROR event naming that value, and validate
 * returns false. Any exception raised while reading the elements is reported as an event carrying
 * the throwable, which also returns false.
 */
package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.ValidationResultEnum;
import biz.c24.io.api.data.Annotation;
import biz.c24.io.api.data.ComplexDataObject;
import biz.c24.io.api.data.DataComponent;
import biz.c24.io.api.data.DefaultValidationRule;
import biz.c24.io.api.data.Documentation;
import biz.c24.io.api.data.ValidationEvent;
import biz.c24.io.api.data.ValidationException;
import biz.c24.io.api.data.ValidationManager;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Level;

/**
 * The check is coded in validate rather than set up as a selector or an XPath statement.
 */
public class Shared10Rule extends DefaultValidationRule
{
  /**
   * Holds the rule that getInstance creates on its first call.
   */
  private static ValidationRule instance;

  private Shared10Rule()
  {
    // Set up rule...
    setName("shared-10");
    // This text is documentation only; validate below performs the check in Java and never reads
    // it.
    setAnnotation(new Annotation(new Documentation[] { new Documentation("for $calculationAgent as element(*, CalculationAgent) in //element(*, CalculationAgent)\nreturn res:pretty-result(xs:NMTOKEN(\"shared-10\"), count(distinct-values($calculationAgent/calculationAgentPartyReference/@href)) eq count($calculationAgent/calculationAgentPartyReference/@href), $calculationAgent, ())", null, "") }, null));
    setSeverity(ValidationSeverityEnum.ERROR);
  }

  public static ValidationRule getInstance()
  {
      if(instance == null)
          instance = new Shared10Rule();
      return instance;
  }

  /**
   * Returns true when no href repeats, and false after firing exactly one event through the
   * manager.
   */
  public boolean validate(Object object, DataComponent component,ComplexDataObject context,
    ValidationManager manager) throws ValidationException
  {
    // This is our main run method...
    if(manager.getLog().isEnabledFor(Level.DEBUG))
    {
        // Ensure that log messages are always labelled with the current rule name...
        manager.getLog().debug(getName() + ": Evaluating java rule");
    }

    try
    {
        // This cast throws when object is not a ComplexDataObject; the catch block turns that into
        // a failure event.
        ComplexDataObject message = (ComplexDataObject)object;
        // Holds the hrefs seen so far, in order. Because contains() compares each new href against
        // every earlier one, the check takes quadratic time in the number of references.
        List attrList = new ArrayList();
        // getElementCount is evaluated on every pass. When there are no such children the body
        // never runs and the method returns true.
        for(int j=0;j<message.getElementCount("calculationAgentPartyReference");j++)
        {
        	// Store current attribute
        	String href = ((ComplexDataObject)message.getElement("calculationAgentPartyReference",j)).getAttr("href").toString();
        	
        	// Matching is exact String equality. Example: hrefs p1, p2, p1 make the third pass
        	// find p1, so the message ends "p1 occurs more than once."
        	if(attrList.contains(href))
        	{
                 // Add a new validation event into the main validation manager
                   manager.fireValidationEvent
                           (
                             new ValidationEvent
                               (
                                 object, component, context,
                                 ValidationResultEnum.FAILED_RULE_ERROR,
                                 "shared-10 (Mandatory):  The values of calculationAgentPartyReference/@href attributes shall be unique. " + href +" occurs more than once."
                               )
                           );    	  
                   // The method stops at the first repeat, so any later duplicates in the same
                   // object go unreported.
                   return false;
        	}
        	else
        	{
        		// This branch is reached only for an href that is not yet in the list.
        		attrList.add(href);
        	}
        }
    }
    catch(Throwable t)
    {
      /*****************************************************/
      /* ERROR HANDLER                                     */
      /*****************************************************/

      // Add a new validation event into the main validation manager
      manager.fireValidationEvent
      (
        new ValidationEvent
        (
          object, component, context,
          ValidationResultEnum.FAILED_RULE_ERROR,
          t
        )
      );
      // Any Throwable is reported as an event rather than propagated, and the rule counts as
      // failed.
      return false;
    }

    // The method reaches this point only when every href was distinct, including the case of no
    // references at all.
    return true;
  }
}
