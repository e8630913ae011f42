/*
 * Stateless remote EJB for Client records through JPA, with runtime failures rethrown as
 * EtallerException named after the method. Unlike the Categoria and Marca services, deletion is
 * logical: esborrar stamps dataBaixa and saves through actualitzar, and llistaPerCognomsNom then
 * leaves such clients out.
 */
package ad.etaller.server.services;

import ad.etaller.server.classes.EtallerException;
import ad.etaller.server.entity.Client;
import ad.etaller.server.interfaces.ClientService;

import java.util.Date;
import java.util.List;

import javax.ejb.Stateless;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import org.jboss.ejb3.annotation.RemoteBinding;

@Stateless
@RemoteBinding(jndiBinding="ejb/ClientService")
public class ClientServiceBean implements ClientService
{
  // Conexió a la base de dades (injecció de dependències).
  @PersistenceContext(unitName="eTallerEJBPU")
  protected EntityManager entityManager;

  @Override
  public void desar(Client client) throws EtallerException 
  {
    try
    {
        this.entityManager.persist(client);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error ClientService.desar : "+rex.getMessage());
    }
  }

  @Override
  public void esborrar(Client client) throws EtallerException // dataBaixa
  {
    try
    {
        // Stamps the current time on the caller's object, then merges it. The catch takes
        // Exception, so the EtallerException from actualitzar is wrapped again, giving a message
        // such as Error ClientService.esborrar : Error ClientService.actualitzar : followed by the
        // cause.
        client.setDataBaixa(new Date());
        this.actualitzar(client);
    }
    catch (Exception rex)
    {
        throw new EtallerException("Error ClientService.esborrar : "+rex.getMessage());
    }
  }
  
  @Override
  public Client actualitzar(Client client) throws EtallerException 
  {
    try
    {
        return this.entityManager.merge(client);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error ClientService.actualitzar : "+rex.getMessage());
    }
  }
  
  @Override
  public Client recercaPerId(Integer idClient) throws EtallerException 
  {
    try
    {
        return this.entityManager.find(Client.class, idClient);
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error ClientService.recercaPerId : "+rex.getMessage());
    }
  }
  
  @Override
  public List<Client> llistaPerCognomsNom(Object cognomsRecerca, Object nomRecerca)
      throws EtallerException 
  {
    try
    {
        // A non-String argument throws ClassCastException here, reported as EtallerException; null
        // becomes an empty string so the tests below can call methods on it.
        String cr = (String)cognomsRecerca;
        String nr = (String)nomRecerca;
        if (cr == null) cr ="";
        if (nr == null) nr ="";
        String queryString = "select cli from Client cli where cli.dataBaixa is null ";
        if (cr.compareToIgnoreCase("") != 0)
        {
            // >= sets a lower bound, not a prefix: searching the surname Garcia also returns Lopez
            // and every surname sorting after Garcia.
            queryString += "and cli.cognoms >= :cognomsRecerca ";
        }
        if (nr.compareToIgnoreCase("") != 0)
        {
            queryString += "and cli.nom >= :nomRecerca ";
        }
        queryString += "order by cli.cognoms asc, cli.nom asc";
        Query query = this.entityManager.createQuery(queryString);
        // The same tests are repeated so a parameter is bound only when its placeholder was added,
        // because binding a name absent from the query makes JPA throw.
        if (cr.compareToIgnoreCase("") != 0)
        {
            query.setParameter("cognomsRecerca", cognomsRecerca);
        }
        if (nr.compareToIgnoreCase("") != 0)
        {
            query.setParameter("nomRecerca", nomRecerca);
        }

        return query.getResultList();
    }
    catch (RuntimeException rex)
    {
        throw new EtallerException("Error ClientService.llistaPerCognomsNom : "+rex.getMessage());
    }
  }
}
