/*
 * Checks that a reference element's href attribute names the id of some rate-calculation-style
 * element anywhere in the same document. validate reads the href, climbs from the referencing
 * object to the tree root, then runs up to eight descendant XPath searches in a fixed order, and
 * each later search runs only while no match has been found. A match or an absent href returns
 * true; a missing target or any thrown error fires a FAILED_RULE_ERROR event and returns false.
 * The rule object is a shared singleton named "ref-33".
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
 * Logs an error if rateReference.href is set and there is no corresponding rateCal.ID. 
 * rateCal contains one of InflationRateCalculation, FloatingRateCalculation, FloatingRate, InterestCalculation, InflationCalculation, InterestLeg, Underlyer, GenericProduct.
 */
public class Ref33Rule extends DefaultValidationRule
{
	/**
	 * Single shared rule object, created on the first call to getInstance.
	 */
	private static ValidationRule instance;

	/**
	 * Private, so instances come only from getInstance; sets the reported name "ref-33" and ERROR
	 * severity.
	 */
	private Ref33Rule()
	{
		super();
		setName("ref-33");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	/**
	 * Lazily creates the instance on the first call and returns the same object on every later
	 * call.
	 */
	public static ValidationRule getInstance()
	{
		if (instance == null) {
			instance = new Ref33Rule();
		}
		return instance;
	}

	/**
	 * Returns true when href is absent or matches an id, and false otherwise; failures are
	 * reported through manager events rather than thrown.
	 */
	public boolean validate(Object object, DataComponent component, ComplexDataObject context, ValidationManager manager) throws ValidationException 
	{
		
		// The level check avoids building the log message string when debug output is off.
		if (manager.getLog().isEnabledFor(Level.DEBUG)) manager.getLog().debug(getName()+": Evaluating java rule");
		
		try
		{
			
			ComplexDataObject obj = (ComplexDataObject) object;
			
			String href = null;
			List matches;
			boolean hasMatch = false;
			
//			is href set?  If not, rule is satisfied.
			if (obj.getAttr("href")==null){
				// An absent href means there is nothing to resolve, so the rule passes without
				// searching.
				return true;
			}
			// The attribute is compared in its string form, so a match needs an id whose toString
			// is exactly equal (case-sensitive String.equals).
			href = obj.getAttr("href").toString();
			
//			find the root node
			while (obj.getParent()!=null){
				// Searching from the root rather than from the reference itself lets the target
				// sit anywhere in the document, for example in a different branch from the
				// referencing element.
				obj = obj.getParent();
			}
			
//			look through the rateCals in order.  First found = valid
			IOXPath xp = manager.getCachedXPath(new XPathStatement("//inflationRateCalculation", true, false));
			matches = xp.getList(obj);
			for (int i=0; i<matches.size(); i++){
				// Each XPath result is an IOContext wrapping the matched node; its instance is
				// cast to ComplexDataObject to read the id attribute.
				final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
				String Id = null;
				if (match.getAttr("id")!=null){
					Id = match.getAttr("id").toString();
				}
				// Elements without an id are skipped. The loop has no break, but hasMatch only
				// moves from false to true, so later elements cannot undo a match.
				if (Id!=null && href!=null){
					if (Id.equals(href)){
						hasMatch = true;
					}
				}
			}
			// Each later search runs only while no match is known. Example: href "r1" with a
			// floatingRateCalculation whose id is "r1" finds nothing in the first search, matches
			// in this one, and all six remaining searches are skipped.
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//floatingRateCalculation", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//floatingRate", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//interestCalculation", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//inflationCalculation", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//interestLeg", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//underlyer", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
						}
					}
				}
			}
			if (!hasMatch){
				xp = manager.getCachedXPath(new XPathStatement("//genericProduct", true, false));
				matches = xp.getList(obj);
				for (int i=0; i<matches.size(); i++){
					final ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
					String Id = null;
					if (match.getAttr("id")!=null){
						Id = match.getAttr("id").toString();
					}
					if (Id!=null && href!=null){
						if (Id.equals(href)){
							hasMatch = true;
						}
					}
				}
			}
			
			// Reached after the search chain; hasMatch is true if any one of the searches found
			// the id.
			if (hasMatch){
				return true;
			}

			
			// Reports the failure against the original object, not the root that obj now points
			// to.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, "ref-33 (Mandatory):    RateReference href attribute must have a corresponding Rate with an id attribute with the same value."));
			return false;
			
		}
		catch (Throwable t)
		{
			// Any throwable, including a ClassCastException when object or a matched node is not a
			// ComplexDataObject, becomes a rule-error event and a false result instead of
			// propagating.
			manager.fireValidationEvent(new ValidationEvent(object, component, context, ValidationResultEnum.FAILED_RULE_ERROR, t));
			return false;
		}
	}
}
