/*
 * Stateless remote EJB that creates, updates and loads Config entities by id through JPA,
 * rethrowing runtime failures as EtallerException named after the method; it offers no delete or
 * listing.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Config;
import ad.etaller.server.interfaces.ConfigService;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding = "ejb/ConfigService")
public class ConfigServiceBean implements ConfigService
{
  @PersistenceContext(unitName = "eTallerEJBPU")
  private EntityManager entityManager;
  
  @Override
  public void desar(Config config) throws EtallerException 
  {
    try
    {
        // persist is for a new Config; an existing one is saved with actualitzar, whose merge
        // returns the managed copy the caller should keep using.
        this.entityManager.persist(config);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error ConfigService.desar : "+rex.getMessage());
    }
  }

  @Override
  public Config actualitzar(Config config) throws EtallerException 
  {
    try
    {
        return this.entityManager.merge(config);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error ConfigService.actualitzar : "+rex.getMessage());
    }
  }
  
  @Override
  public Config recercaPerId(Integer idConfig) throws EtallerException 
  {
    try
    {
        // Returns null when no row has idConfig.
        return this.entityManager.find(Config.class, idConfig);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error ConfigService.recercaPerId : "+rex.getMessage());
    }
  }
}
