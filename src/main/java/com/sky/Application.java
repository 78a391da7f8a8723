/*
 * Starts the Spring Boot application; the mapper scan turns the interfaces in the security and log
 * DAO packages into MyBatis mapper beans.
 */
package com.sky;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

import tk.mybatis.spring.annotation.MapperScan;

@SpringBootApplication
@MapperScan(basePackages = { "com.sky.portal.security.dao", "com.sky.system.logdb.dao" })
public class Application {

	public static void main(String[] args) {
		SpringApplication.run(Application.class, args);
	}
}
