package biz.c24.io.fpml.fpmlrules54rec20130813confirmation;

import biz.c24.io.api.data.DomainConstraint;
import biz.c24.io.api.data.ValidationRule;
import biz.c24.io.api.data.ValidationSeverityEnum;
import biz.c24.io.api.data.XPathStatement;

/**
 * Domain constraint reported at ERROR severity. Its selector reads the attribute named as the rule,
 * serviceProcessingStepScheme.
 */
public class ServiceProcessingStepSchemeRule extends DomainConstraint
{
  private static ValidationRule instance;

  private ServiceProcessingStepSchemeRule()
  {
    // Set up rule...
    setSelector(new XPathStatement("@serviceProcessingStepScheme", true, false));
    setName("serviceProcessingStepScheme");
    setSeverity(ValidationSeverityEnum.ERROR);
  }

  /**
   * Lazily creates the single instance. There is no synchronisation, so two threads racing on the
   * first call may each build one.
   */
  public static ValidationRule getInstance()
  {
    if(instance == null)
      instance = new ServiceProcessingStepSchemeRule();
    return instance;

  }
}
