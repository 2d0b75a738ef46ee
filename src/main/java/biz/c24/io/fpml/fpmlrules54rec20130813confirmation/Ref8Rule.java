/*
 * Verifies that the checked element's href resolves to a calculationPeriodDates element in the
 * same document whose id matches it exactly. A single "ref-8" rule with error severity is built
 * lazily and reused. validate returns true when href is absent or resolved, and otherwise fires
 * one FAILED_RULE_ERROR event and returns false.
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

public class Ref8Rule extends DefaultValidationRule {
	
	/**
	 * Holds the one shared rule object once getInstance has run.
	 */
	private static ValidationRule instance;
	
	private Ref8Rule() {
		setName("ref-8");
		setSeverity(ValidationSeverityEnum.ERROR);
	}
	
	public static ValidationRule getInstance() {
		if (instance==null)
			instance=new Ref8Rule();
		return instance;
	}
	
	public boolean validate(Object object,DataComponent component,ComplexDataObject context,ValidationManager manager) throws ValidationException {
		if (manager.getLog().isEnabledFor(Level.DEBUG)) manager.getLog().debug(getName()+": Evaluating java rule");
	try {
		ComplexDataObject obj = (ComplexDataObject)object;
		String Id = null;
		String href = null;
		boolean hasMatch = false;
		// Without an href attribute the element is accepted as is.
		if (obj.getAttr("href")!=(null)) {
			href = obj.getAttr("href").toString();
			// Climbing to the topmost parent lets "//calculationPeriodDates" find candidates
			// anywhere in the document.
			for (; obj.getParent()!=null; obj=obj.getParent()) ;
			IOXPath xp = manager.getCachedXPath(new XPathStatement("//calculationPeriodDates",true,false));
			List matches = xp.getList(obj);

			for (int i=0;i<matches.size();i++) {
				ComplexDataObject match = (ComplexDataObject)((IOContext)matches.get(i)).getInstance();
				if (match.getAttr("id")!=(null)) {
					Id = match.getAttr("id").toString();
				}
				// Comparison uses String.equals, so the match is exact and case-sensitive: href
				// "cpd1" does not match id "CPD1".
				if ((Id!=(null)) && (href!=(null)) && (Id.equals(href))) {
					hasMatch = true;
					break;
				}
			}
			if (!hasMatch) {

				manager.fireValidationEvent(new ValidationEvent(
					object,
					component,
					context,
					ValidationResultEnum.FAILED_RULE_ERROR,
					"ref-8 (Mandatory):    CalculationPeriodDatesReference href attribute must have a corresponding CalculationPeriodDates with an id attribute with the same value."
				));
				return false;
			}
			return true;
		}
		else {
			return true;
		}

	}	catch (Throwable t) {
		manager.fireValidationEvent(new ValidationEvent(object,
			component,
			context,
			ValidationResultEnum.FAILED_RULE_ERROR,
			t));
		return false;
	}}
}
